/*
 * A geographic position given by latitude and longitude, with an optional altitude.
 */
package com.ixberia.cmf.mp.model.content.location

import kotlinx.serialization.Serializable

@Serializable
data class LatLng(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double?
)
