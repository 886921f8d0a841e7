/*
 * Sends an HTTP request through Ktor and turns its outcome into a RestResult, decoding JSON bodies
 * with the strategy that the subclass passes in. Subclasses build a request and call handleRequest
 * from requestRestResult. Bodies of successful and 400 responses are decoded and returned. Any
 * decoded result code other than OK is also broadcast through KmmMessenger as a RestResult with no
 * data. Connect timeouts and unexpected errors are retried once and then mapped to client error
 * codes, while cancellation is rethrown.
 */
package com.ixberia.cmf.mp.rest

import com.ixberia.cmf.mp.business.KmmMessenger
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.serializer.JsonConfig
import com.ixberia.cmf.mp.rest.api.Client
import com.ixberia.cmf.rest.ResultCode

import io.github.aakira.napier.Napier
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

import kotlin.text.Charsets

import kotlinx.coroutines.CancellationException

import kotlinx.serialization.DeserializationStrategy

abstract class KtorApi<out T>(
    private val deserializationStrategy: DeserializationStrategy<RestResult<T>>
) {

    protected suspend fun handleRequest(requestBuilder: HttpRequestBuilder, retry: Boolean = true): RestResult<T> {
        try {
            val httpClient = Client().client
            // The statement runs on a copy made with takeFrom, so the caller's requestBuilder is
            // left as it was and the retry paths send it again.
            val statement = HttpStatement(
                HttpRequestBuilder().apply { takeFrom(requestBuilder) },
                httpClient
            )

            val response = statement.execute()
            if (response.status.isSuccess()) {
                // A 204 response has no body to decode, so the result is OK with null data.
                if (response.status == HttpStatusCode.NoContent) {
                    return RestResult(ResultCode.OK.resultCode, null)
                }

                return response.bodyAsText(Charsets.UTF_8).run {
                    JsonConfig().json().decodeFromString(deserializationStrategy, this)
                }.apply {
                    // A body can report a non-OK code inside a 2xx status. That code is published,
                    // and the decoded result is still returned to the caller.
                    if (resultCode != ResultCode.OK.resultCode) {
                        publishEvent(RestResult(resultCode, null))
                    }
                }
            } else {
                // Only 400 bodies are decoded. Any other failing status returns its HTTP code as
                // the result code, so a 404 gives resultCode 404.
                if (response.status == HttpStatusCode.BadRequest) {
                    return response.bodyAsText(Charsets.UTF_8).run {
                        JsonConfig().json().decodeFromString(deserializationStrategy, this)
                    }.apply {
                        if (resultCode != ResultCode.OK.resultCode) {
                            publishEvent(RestResult(resultCode, null))
                        }
                    }
                }
                return RestResult(response.status.value, null)
            }
        } catch (e: ResponseException) {
            Napier.w("A response exception occurred ${e.stackTraceToString()}", e)
            try {
                val bodyText = e.response.bodyAsText(Charsets.UTF_8)
                if (bodyText.isNotEmpty()) {
                    //defaults to false
                    JsonConfig().json().decodeFromString(deserializationStrategy, bodyText).apply {
                        if (resultCode != ResultCode.OK.resultCode) {
                            publishEvent(RestResult(resultCode, null))
                        }
                    }
                    // The decoded body is used only to publish its code. The caller gets the HTTP
                    // status.
                    return RestResult(e.response.status.value, null)
                } else {
                    return RestResult(e.response.status.value, null)
                }
            } catch (nested: Exception) {
                // If reading or decoding the error body fails, the HTTP status is published in its
                // place.
                Napier.w("Unable to parse error body ${e.stackTraceToString()}")
                publishEvent(RestResult(e.response.status.value, null))
                return RestResult(e.response.status.value, null)
            }
        } catch (e: ConnectTimeoutException) {
            Napier.w("Connection timed out ${e.stackTraceToString()}")
            if (!retry) {
                return RestResult(ResultCode.ERROR_CLIENT_NETWORK.resultCode, null)
            }
            // Passing retry = false limits the request to one repeat. A second timeout returns
            // ERROR_CLIENT_NETWORK.
            return handleRequest(requestBuilder, retry = false)
        } catch (e: Throwable) {
            // Coroutine cancellation is rethrown so that it is neither logged, retried nor turned
            // into a result.
            if (e is CancellationException) throw e
            Napier.e("An unknown error occurred ${e.stackTraceToString()}")
            KMNetworkExceptionUtil.handleError(e)
            if (!retry) {
                return RestResult(ResultCode.ERROR_CLIENT_SIDE.resultCode, null)
            }
            return handleRequest(requestBuilder, retry = false)
        }
    }

    private fun publishEvent(result: RestResult<Unit>) {
        KmmMessenger().sendMessage(result)
    }

    abstract suspend fun requestRestResult(): RestResult<T>

}
