/*
 * Sends an HTTP POST whose body is a JSON string given by the caller, sent as-is with no
 * validation or re-encoding. Unlike the PUT variants, the token is non-null, so the Authorization
 * header is always set. The request is rebuilt on each requestRestResult call and passed to
 * handleRequest from KtorApi.
 */
package com.ixberia.cmf.mp.rest.api

import co.touchlab.stately.ensureNeverFrozen
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.http.ParameterInfo
import com.ixberia.cmf.mp.rest.KtorApi
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.append
import io.ktor.http.takeFrom
import io.ktor.http.content.TextContent
import kotlinx.serialization.DeserializationStrategy

internal class GenericJsonPostImpl<T>(
    private val fullUrl: String,
    private val token: String,
    private val bodyJson: String, // raw JSON string
    private val headerParams: List<ParameterInfo>? = null,
    private val deserializationStrategy: DeserializationStrategy<RestResult<T>>
) : KtorApi<T>(deserializationStrategy) {

    init {
        ensureNeverFrozen()
    }

    override suspend fun requestRestResult(): RestResult<T> {
        return handleRequest(makeGenericPost())
    }

    private fun makeGenericPost(): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            url { takeFrom(fullUrl) }
            headers {
                append(HttpHeaders.Authorization, "Bearer $token")
                append(HttpHeaders.Accept, ContentType.Application.Json)
                // Extra headers are appended, not set, so a ParameterInfo keyed Accept adds a
                // second value. Entries with a null value are skipped.
                headerParams?.forEach { param ->
                    param.value?.let { append(param.key, it) }
                }
            }
            method = HttpMethod.Post
            // TextContent carries its own application/json content type, so no Content-Type header
            // is added above.
            body = TextContent(bodyJson, ContentType.Application.Json)
        }
    }
}
