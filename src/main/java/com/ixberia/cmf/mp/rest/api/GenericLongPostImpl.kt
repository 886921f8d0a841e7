/*
 * POSTs a list of Long values as a JSON array body with a bearer token, then passes the request to
 * handleRequest from KtorApi. Serialization runs inside makeGenericLongPost, so it happens again
 * on each requestRestResult call.
 */
package com.ixberia.cmf.mp.rest.api

import co.touchlab.stately.ensureNeverFrozen
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.serializer.JsonConfig
import com.ixberia.cmf.mp.rest.KtorApi
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.http.content.TextContent
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal class GenericLongPostImpl<T>(
    private val fullUrl: String,
    private val token: String,
    private val longList: List<Long>,
    private val deserializationStrategy: DeserializationStrategy<RestResult<T>>
) : KtorApi<T>(deserializationStrategy) {

    init {
        ensureNeverFrozen()
    }

    override suspend fun requestRestResult(): RestResult<T> {
        return handleRequest(makeGenericLongPost())
    }

    private fun makeGenericLongPost(): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            url { takeFrom(fullUrl) }
            // The token is non-null, so every request carries this header.
            header("Authorization", "Bearer $token")
            header("Accept", ContentType.Application.Json)
            method = HttpMethod.Post

            // Serialize the List<Long> with an explicit list serializer
            val jsonString = JsonConfig().json()
                .encodeToString(ListSerializer(Long.serializer()), longList)

            // The list is encoded as a JSON array with the Json instance from JsonConfig. Because
            // the serializer is passed explicitly, no type lookup is needed. An empty list still
            // sends an array, not an empty body.
            body = TextContent(jsonString, ContentType.Application.Json)
        }
    }
}
