/*
 * Builds and sends an HTTP PUT whose body is form-url-encoded. Each requestRestResult call builds
 * a new request in makeGenericPutRequest and passes it to handleRequest, inherited from KtorApi,
 * which gets the deserialization strategy through the constructor. Headers and body fields come
 * from ParameterInfo lists, and entries whose value is null are dropped.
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
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.append
import io.ktor.http.takeFrom
import kotlinx.serialization.DeserializationStrategy

internal class GenericFormUrlEncodedPutImpl<T>(
    private val fullUrl: String,
    private val token: String?,
    private val bodyParams: List<ParameterInfo>?,
    private val headerParams: List<ParameterInfo>? = null, // Optional headers
    private val deserializationStrategy: DeserializationStrategy<RestResult<T>>
) : KtorApi<T>(deserializationStrategy) {

    init {
        // Stately marks the instance so that any later attempt to freeze it throws.
        ensureNeverFrozen()
    }

    override suspend fun requestRestResult(): RestResult<T> {
        return handleRequest(makeGenericPutRequest())
    }

    private fun makeGenericPutRequest(): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            url { takeFrom(fullUrl) }
            headers {
                // A null token sends no Authorization header. headerParams are appended after it,
                // so a param keyed Authorization adds a second value and does not replace this
                // one.
                token?.also { append("Authorization", "Bearer $it") }  // Apply token when present
                append("Accept", ContentType.Application.Json)

                // Append header parameters if provided
                headerParams?.forEach { param ->
                    param.value?.let { append(param.key, it) }
                }
            }

            // A null bodyParams list, or one whose values are all null, gives an empty form, and
            // the PUT still goes out with an empty body.
            val parameters = Parameters.build {
                bodyParams?.forEach { param ->
                    param.value?.let { append(param.key, it) }
                }
            }

            // FormDataContent encodes the pairs as key=value joined by &, for example a=1&b=2, and
            // sets application/x-www-form-urlencoded as the content type.
            body = FormDataContent(parameters) // Form-url-encoded body
            method = HttpMethod.Put
        }
    }
}
