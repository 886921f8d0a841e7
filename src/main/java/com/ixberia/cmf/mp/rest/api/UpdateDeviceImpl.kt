/*
 * Sends an updated Device as JSON to the v1.0 update path under baseUrl, authorised by a bearer
 * token, and decodes the reply as a RestResult of DeviceRegistrationInfo. Each requestRestResult
 * call builds a new request and hands it to the inherited handleRequest.
 */
package com.ixberia.cmf.mp.rest.api

import co.touchlab.stately.ensureNeverFrozen
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.device.Device
import com.ixberia.cmf.mp.model.device.DeviceRegistrationInfo
import com.ixberia.cmf.mp.model.serializer.JsonConfig
import com.ixberia.cmf.mp.rest.KtorApi
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.http.content.TextContent

internal class UpdateDeviceImpl (
    private val baseUrl: String,
    private val token: String,
    private val device: Device
): KtorApi<DeviceRegistrationInfo>(
    deserializationStrategy = RestResult.serializer(DeviceRegistrationInfo.serializer())
) {

    /**
     * On Kotlin/Native, ensureNeverFrozen makes freezing this instance throw.
     */
    init {
        ensureNeverFrozen()
    }

    override suspend fun requestRestResult(): RestResult<DeviceRegistrationInfo> =
        handleRequest(requestBuilder = makeUpdateDeviceRequest())

    private fun makeUpdateDeviceRequest() : HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            url { takeFrom("$baseUrl/rest/v1.0/device/update/") }
            // The update is sent with POST, not PUT.
            method = HttpMethod.Post
            body = TextContent(JsonConfig().json().encodeToString(Device.serializer(), device), ContentType.Application.Json)
            // Because token is non-null here, the bearer header is always sent.
            header(HttpHeaders.Authorization, "Bearer $token")
        }
    }

}
