package com.ixberia.cmf.mp.model.device

import kotlinx.serialization.Serializable

/**
 * The device sent when registering it or updating its push token.
 */
@Serializable
data class Device(
    val deviceId: String,
    val pushToken: String? = null
)
