package com.ixberia.cmf.mp.model.content.credit

import kotlinx.serialization.Serializable

/**
 * The token a credit card shows as QR code, valid until validUntil (epoch milliseconds) when given.
 */
@Serializable
data class CreditToken(
    val id: String,
    val token: String,
    val validUntil: Long?
)
