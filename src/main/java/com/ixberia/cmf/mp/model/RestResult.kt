package com.ixberia.cmf.mp.model

import kotlinx.serialization.Serializable

/**
 * The envelope of every REST answer: resultCode is a ResultCode value (0 is OK) or an HTTP status,
 * returnObject the payload, if any.
 */
@Serializable
data class RestResult<out T>(
    val resultCode: Int,
    val returnObject: T? = null
)
