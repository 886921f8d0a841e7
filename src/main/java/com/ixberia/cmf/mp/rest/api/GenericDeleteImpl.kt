/*
 * Sends an authenticated DELETE to a full URL and decodes the reply with whatever RestResult
 * strategy the caller supplies. The request carries no body and only the headers built here.
 */
package com.ixberia.cmf.mp.rest.api

import co.touchlab.stately.ensureNeverFrozen

import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.rest.KtorApi

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom

import kotlinx.serialization.DeserializationStrategy

internal class GenericDeleteImpl<out T: Any>(
    private val fullUrl: String,
    private val token: String?,
    private val deserializationStrategy: DeserializationStrategy<RestResult<T>>,
    private val headersMap: Map<String, String>? = null,
) : KtorApi<T>(deserializationStrategy) {

    override suspend fun requestRestResult() = handleRequest(this.makeGenericDeleteRequest())

    init { ensureNeverFrozen() }

    private fun makeGenericDeleteRequest(): HttpRequestBuilder = HttpRequestBuilder().apply {
        this.url { takeFrom(fullUrl) }
        // With a null token the request goes out without an Authorization header.
        token?.also {
            this.header(HttpHeaders.Authorization, "Bearer $token")
        }
        // Map entries are added after the token, and header() appends rather than replaces, so an
        // "Authorization" key in the map adds a second value.
        headersMap?.forEach { entry ->
            header(entry.key, entry.value)
        }
        this.method = HttpMethod.Delete
    }

}
