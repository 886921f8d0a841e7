/*
 * Builds and sends a multipart/form-data PUT to a caller-supplied URL, then decodes the reply into
 * a RestResult of T with the given strategy. Each call to requestRestResult builds a new request
 * through makeGenericFormPut and passes it to the inherited handleRequest. The headers hold an
 * optional bearer token, a JSON Accept type and every header parameter that has a value. Each body
 * parameter becomes either a file part, named after its resource or a random UUID, or a text
 * field.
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
import java.util.UUID

internal class GenericMultipartFormPutImpl<T> (
    private val fullUrl: String,
    private val token: String?,
    private val bodyParams: List<ParameterInfo>?,
    private val headerParams: List<ParameterInfo>? = null,
    private val deserializationStrategy: DeserializationStrategy<RestResult<T>>
): KtorApi<T>(
    deserializationStrategy = deserializationStrategy
) {

    /**
     * On Kotlin/Native, ensureNeverFrozen makes a later freeze of this instance throw, so the
     * mutable request state stays usable.
     */
    init {
        ensureNeverFrozen()
    }

    override suspend fun requestRestResult(): RestResult<T> = handleRequest(requestBuilder = makeGenericFormPut())

    private fun makeGenericFormPut(): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            url { takeFrom(fullUrl) }
            method = HttpMethod.Put
            headers {
                // Authorization
                if (token != null) append(HttpHeaders.Authorization, "Bearer $token")

                // Accept
                append(HttpHeaders.Accept, ContentType.Application.Json)

                // Header params
                headerParams?.forEach { headerParam ->
                    headerParam.value?.let { value ->
                        append(headerParam.key, value)
                    }
                }
            }

            val content = MultiPartFormDataContent(
                formData {
                    Parameters.build {
                        bodyParams?.forEach { param ->
                            when {
                                // A File parameter with a null resource misses this branch and is
                                // handled as a text field, which is sent only when its value is
                                // non-null.
                                param.parameterType == ParameterType.File && param.resource != null -> {
                                    param.resource!!.apply {
                                        val headers = Headers.build {
                                            // The file name is the resource's name. If the
                                            // resource has none, a new random UUID is used each
                                            // time the request is built, so two sends of the same
                                            // unnamed resource carry different names. The form key
                                            // stays "file" regardless of param.key.
                                            append(HttpHeaders.ContentDisposition, "filename=${name ?: UUID.randomUUID().toString()}")
                                            append(HttpHeaders.ContentType, contentType ?: ContentType.Any)
                                        }
                                        // The size comes from byteArray, so a 500-byte array
                                        // declares 500. fileInput is given the resource to produce
                                        // the part's bytes.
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
                                    // Non-file parameters keep their key, and one with a null
                                    // value is left out of the form.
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
