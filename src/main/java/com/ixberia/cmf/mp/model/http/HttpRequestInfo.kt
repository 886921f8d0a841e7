package com.ixberia.cmf.mp.model.http

import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.serializer.ContentTypeSerializer

import io.ktor.http.ContentType

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The request behind a link or action. parentId keys the stored row to its owner and is never part
 * of the payload.
 */
@Serializable
data class HttpRequestInfo(
    val url: String,
    val httpMethod: HttpMethod,
    val headerParameters: List<ParameterInfo>?,
    val bodyParameters: List<ParameterInfo>?,
    @Serializable(with = ContentTypeSerializer::class)
    val mediaType: ContentType?
) {
    @Transient
    var parentId: String = ""

    /**
     * A copy whose parameters are copies too, so setting a value on one leaves the other as it was.
     */
    fun deepCopy() = copy(
        headerParameters = headerParameters?.map { it.copy() },
        bodyParameters = bodyParameters?.map { it.copy() }
    ).also { it.parentId = parentId }
}
