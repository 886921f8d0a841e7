package com.ixberia.cmf.mp.model.analytics

import com.ixberia.cmf.mp.model.http.HttpRequestInfo

import kotlinx.serialization.Serializable

/**
 * An event kept until it is sent with its request.
 */
@Serializable
data class BaseEvent(
    val uuid: String,
    val httpRequestInfo: HttpRequestInfo
)
