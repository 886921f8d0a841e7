/*
 * Chooses which request implementation carries an HttpRequestInfo and calls requestRestResult on
 * it. makeRequests is the entry point: it resolves the URL, decides between JSON, multipart and
 * url-encoded bodies, and passes JSON POST and PUT on to makeJsonRequests. Callers can also use
 * makeJsonRequests directly with a ready body string.
 */
package com.ixberia.cmf.mp.rest.api

import com.ixberia.cmf.android.ApplicationConstants
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.enums.action.ParameterType
import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.http.ParameterInfo

import io.ktor.http.ContentType

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Sends the request an HttpRequestInfo describes through the matching Generic*Impl: its method,
 * its header parameters as headers, and its body parameters as query (GET), JSON object, multipart
 * form (a File parameter or multipart media type) or url-encoded form. A url that is no full URL is
 * a path below baseUrl.
 */
object RequestApiWrapper {

    /**
     * A url containing "://" is taken as is; otherwise baseUrl is prefixed with no slash added, so
     * base "B/api" and url "/items" give "B/api/items".
     */
    fun fullUrl(baseUrl: String, url: String): String = if (url.contains("://")) url else baseUrl + url

    suspend fun <T : Any> makeJsonRequests(
        token: String,
        requestInfo: HttpRequestInfo,
        bodyJson: String,
        deserializationStrategy: DeserializationStrategy<RestResult<T>>,
        baseUrl: String = ApplicationConstants.baseUrl
    ): RestResult<T> {
        val fullUrl = fullUrl(baseUrl, requestInfo.url)
        return when (requestInfo.httpMethod) {
            // Only PUT has its own JSON implementation; every other method, GET and DELETE
            // included, goes out as a JSON POST.
            HttpMethod.PUT -> GenericJsonPutImpl(fullUrl, token, bodyJson, requestInfo.headerParameters, deserializationStrategy)
            else -> GenericJsonPostImpl(fullUrl, token, bodyJson, requestInfo.headerParameters, deserializationStrategy)
        }.requestRestResult()
    }

    suspend fun <T : Any> makeRequests(
        token: String,
        requestInfo: HttpRequestInfo,
        deserializationStrategy: DeserializationStrategy<RestResult<T>>,
        baseUrl: String = ApplicationConstants.baseUrl
    ): RestResult<T> {
        val fullUrl = fullUrl(baseUrl, requestInfo.url)
        val headerParameters = requestInfo.headerParameters
        val bodyParameters = requestInfo.bodyParameters
        // A single File body parameter forces multipart, even when mediaType says JSON or
        // url-encoded form.
        val isMultipart = requestInfo.mediaType?.match(ContentType.MultiPart.FormData) == true ||
            bodyParameters?.any { it.parameterType == ParameterType.File } == true
        val isJson = requestInfo.mediaType?.match(ContentType.Application.Json) == true
        // JSON is used only for POST and PUT; a JSON GET or DELETE is handled by the branches
        // below.
        if (isJson && !isMultipart && requestInfo.httpMethod in listOf(HttpMethod.POST, HttpMethod.PUT)) {
            return makeJsonRequests(token, requestInfo, bodyJson(bodyParameters), deserializationStrategy, baseUrl)
        }
        return when (requestInfo.httpMethod) {
            // Body parameters become the query; any parameter with a null value is left out.
            HttpMethod.GET -> GenericGetImpl(fullUrl, token, valueMap(headerParameters), valueMap(bodyParameters), deserializationStrategy)
            // DELETE sends no body, so its body parameters are ignored.
            HttpMethod.DELETE -> GenericDeleteImpl(fullUrl, token, deserializationStrategy, valueMap(headerParameters))
            HttpMethod.POST ->
                if (isMultipart) GenericMultipartFormPostImpl(fullUrl, token, bodyParameters, headerParameters, deserializationStrategy)
                else GenericFormUrlEncodedPostImpl(fullUrl, token, bodyParameters, headerParameters, deserializationStrategy)
            HttpMethod.PUT ->
                if (isMultipart) GenericMultipartFormPutImpl(fullUrl, token, bodyParameters, headerParameters, deserializationStrategy)
                else GenericFormUrlEncodedPutImpl(fullUrl, token, bodyParameters, headerParameters, deserializationStrategy)
        }.requestRestResult()
    }

    /**
     * Null for a null list. Parameters without a value are dropped, and for a repeated key the
     * last value wins.
     */
    private fun valueMap(parameters: List<ParameterInfo>?): Map<String, String>? =
        parameters?.mapNotNull { parameter -> parameter.value?.let { parameter.key to it } }?.toMap()

    /**
     * Every value becomes a JSON string, e.g. a=1 gives {"a":"1"}; no parameters give {}.
     */
    private fun bodyJson(parameters: List<ParameterInfo>?): String =
        JsonObject(valueMap(parameters).orEmpty().mapValues { JsonPrimitive(it.value) }).toString()
}
