/*
 * Sends a POST whose body is URL-encoded form fields and decodes the reply with a caller-supplied
 * RestResult strategy. ParameterInfo lists feed both the extra headers and the form fields. Any
 * entry with a null value is dropped, and requestRestResult builds a new request on every call.
 */
package com.ixberia.cmf.mp.rest.api

import co.touchlab.stately.ensureNeverFrozen

import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.http.ParameterInfo
import com.ixberia.cmf.mp.rest.KtorApi

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.append
import io.ktor.http.takeFrom

import kotlinx.serialization.DeserializationStrategy

internal class GenericFormUrlEncodedPostImpl<out T: Any>(
    private val fullUrl: String,
    private val token: String?,
    private val bodyParams: List<ParameterInfo>?,
    private val headerParams: List<ParameterInfo>? = null,
    private val deserializationStrategy: DeserializationStrategy<RestResult<T>>,
) : KtorApi<T>(deserializationStrategy) {

    override suspend fun requestRestResult(): RestResult<T> = handleRequest(makeGenericFormPost())

    init { ensureNeverFrozen() }

    private fun makeGenericFormPost(): HttpRequestBuilder = HttpRequestBuilder().apply {
        this.url { takeFrom(fullUrl) }
        this.method = HttpMethod.Post
        this.headers {
            token?.also {
                this.append(HttpHeaders.Authorization, "Bearer ${it}")
            }
            this.append(HttpHeaders.Accept, ContentType.Application.Json)
            // Caller headers are appended after Authorization and Accept. Repeating either key
            // adds another value rather than replacing it.
            headerParams?.forEach { params ->
                params.value?.also {
                    this.append(params.key, it)
                }
            }
        }
        // If bodyParams is null the form is empty. Given a=1 and b=null, the encoded body is
        // "a=1".
        val keyValueData = Parameters.build {
            bodyParams?.forEach { params ->
                params.value?.also {
                    this.append(params.key, it)
                }
            }
        }
        // FormDataContent sends the parameters as application/x-www-form-urlencoded, so no
        // Content-Type header is set by hand.
        this.body = FormDataContent(keyValueData)
    }

}
