/*
 * Sends an HTTP PUT with a raw JSON string as its body. It matches the JSON POST except for the
 * method and the fact that the bearer header is optional. Each requestRestResult call builds a new
 * request and passes it to handleRequest from KtorApi.
 */
package com.ixberia.cmf.mp.rest.api

import co.touchlab.stately.ensureNeverFrozen
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.http.ParameterInfo
import com.ixberia.cmf.mp.rest.KtorApi
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.append
import io.ktor.http.takeFrom
import io.ktor.http.content.TextContent
import kotlinx.serialization.DeserializationStrategy

internal class GenericJsonPutImpl<T>(
    private val fullUrl: String,
    private val token: String?,
    private val bodyJson: String,  // Use raw JSON string
    private val headerParams: List<ParameterInfo>? = null,
    private val deserializationStrategy: DeserializationStrategy<RestResult<T>>
) : KtorApi<T>(deserializationStrategy) {

    init {
        ensureNeverFrozen()
    }

    override suspend fun requestRestResult(): RestResult<T> {
        return handleRequest(makeGenericPutRequest())
    }

    private fun makeGenericPutRequest(): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            url { takeFrom(fullUrl) }
            headers {
                // With a null token no Authorization header is sent here, but the header params
                // below can still supply one.
                token?.also { append("Authorization", "Bearer $it") }
                append("Accept", ContentType.Application.Json)
                headerParams?.forEach { param ->
                    param.value?.let { append(param.key, it) }
                }
            }
            // The JSON text is passed through unchanged. TextContent labels it application/json,
            // which becomes the request's Content-Type.
            body = TextContent(bodyJson, ContentType.Application.Json)
            method = HttpMethod.Put
        }
    }
}
