/*
 * A postal address; country and addressAddition may be absent, the other fields are required.
 */
package com.ixberia.cmf.mp.model.content.location

import com.ixberia.cmf.mp.model.enums.poi.Country

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val country: Country?,
    val city: String,
    val street: String,
    val postalCode: String,
    val addressAddition: String?
)
