/*
 * Builds and sends an HTTP GET to the given URL with optional query pairs and headers.
 * requestRestResult builds a new request on each call and passes it to handleRequest from KtorApi.
 * The inputs are read-only, so repeated calls send the same request.
 */
package com.ixberia.cmf.mp.rest.api

import co.touchlab.stately.ensureNeverFrozen
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.rest.KtorApi
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import kotlinx.serialization.DeserializationStrategy

internal class GenericGetImpl<T>(
    private val fullUrl: String,
    private val token: String?,
    private val headersMap: Map<String, String>? = null,
    private val queryMap: Map<String, String>? = null,
    deserializationStrategy: DeserializationStrategy<RestResult<T>>
) : KtorApi<T>(deserializationStrategy) {

    init {
        ensureNeverFrozen()
    }

    override suspend fun requestRestResult(): RestResult<T> {
        return handleRequest(makeGenericGetRequest())
    }

    private fun makeGenericGetRequest(): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            url {
                takeFrom(fullUrl)
                // The pairs are appended after takeFrom parses fullUrl, so they join any query it
                // already has. A key present in both is sent twice, so ?a=1 plus a=2 gives
                // a=1&a=2.
                queryMap?.forEach { (k, v) ->
                    parameters.append(k, v)
                }
            }

            token?.let {
                header("Authorization", "Bearer $it")
            }

            // header appends, so an Authorization entry here is sent alongside the bearer token.
            headersMap?.forEach { (k, v) ->
                header(k, v)
            }

            method = HttpMethod.Get
        }
    }
}
