/*
 * Builds and sends a multipart/form-data POST to a caller-supplied URL, then decodes the reply
 * into a RestResult of T using the given strategy. requestRestResult builds a fresh
 * HttpRequestBuilder through makeGenericFormPost and passes it to the inherited handleRequest, so
 * each call makes a new request from the same constructor values. The headers carry an optional
 * bearer token, a JSON Accept type and any extra header parameters. The body holds one part per
 * body parameter, either a file upload or a plain text field.
 */
package com.ixberia.cmf.mp.rest.api

import co.touchlab.stately.ensureNeverFrozen
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.enums.action.ParameterType
import com.ixberia.cmf.mp.model.http.ParameterInfo
import com.ixberia.cmf.mp.rest.KtorApi
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.append
import io.ktor.http.takeFrom
import kotlinx.serialization.DeserializationStrategy

internal class GenericMultipartFormPostImpl<T> (
    private val fullUrl: String,
    private val token: String?,
    private val bodyParams: List<ParameterInfo>?,
    private val headerParams: List<ParameterInfo>? = null,
    private val deserializationStrategy: DeserializationStrategy<RestResult<T>>
): KtorApi<T>(
    deserializationStrategy = deserializationStrategy
) {

    /**
     * On Kotlin/Native, ensureNeverFrozen makes any later attempt to freeze this instance throw,
     * so its mutable setup stays usable.
     */
    init {
        ensureNeverFrozen()
    }

    override suspend fun requestRestResult(): RestResult<T> = handleRequest(requestBuilder = makeGenericFormPost())


    private fun makeGenericFormPost(): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            url { takeFrom(fullUrl) }
            method = HttpMethod.Post
            // Ktor's header() skips a null value, so a header parameter without a value is left
            // out instead of being sent empty.
            headers {
                // Authorization
                if(token != null) header(HttpHeaders.Authorization, "Bearer $token")

                // Accept
                header(HttpHeaders.Accept, ContentType.Application.Json)

                // Header params
                headerParams?.forEach { headerParam ->
                    header(headerParam.key, headerParam.value)
                }
            }

            val content = MultiPartFormDataContent(
                formData {
                    Parameters.build {
                        bodyParams?.forEach { param ->
                            when {
                                // A File parameter whose resource is null does not match here and
                                // falls to the text branch, where it is sent only if it has a
                                // value.
                                param.parameterType == ParameterType.File && param.resource != null -> {
                                    param.resource!!.apply {
                                        val headers = Headers.build {
                                            append(HttpHeaders.ContentDisposition, "filename=file")
                                            append(HttpHeaders.ContentType, contentType ?: ContentType.Any)
                                        }
                                        // The declared part size is the resource's byteArray
                                        // length, so a 2048-byte array gives 2048. fileInput is
                                        // given the resource to supply the part's bytes.
                                        this@formData.appendInput(
                                            key = "file",
                                            headers = headers,
                                            size = byteArray.size.toLong()
                                        ){
                                            fileInput(this@apply)
                                        }
                                    }
                                }
                                else -> {
                                    // Text fields keep their own key, and a null value drops the
                                    // field entirely.
                                    param.value?.let { value ->
                                        this@formData.append(param.key, value)
                                    }
                                }
                            }
                        }
                    }
                }
            )
            
            body = content
        }
    }

}
