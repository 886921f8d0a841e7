package com.ixberia.cmf.mp.model.device

import kotlinx.serialization.Serializable

/**
 * The answer to a device registration: token authorises the later requests.
 */
@Serializable
data class DeviceRegistrationInfo(
    val token: String
)
