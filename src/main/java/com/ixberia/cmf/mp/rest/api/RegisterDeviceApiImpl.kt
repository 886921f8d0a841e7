/*
 * Registers a device using HTTP Basic credentials. It POSTs the Device, encoded as JSON, to the
 * v2.0 register path under baseUrl and decodes the reply as a RestResult of
 * DeviceRegistrationInfo. Each requestRestResult call builds a new request and passes it to the
 * inherited handleRequest.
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
import io.ktor.util.encodeBase64
import io.ktor.utils.io.core.toByteArray

internal class RegisterDeviceApiImpl(
    private val baseUrl: String,
    private val username: String,
    private val password: String,
    private val device: Device
) : KtorApi<DeviceRegistrationInfo>(
    deserializationStrategy = RestResult.serializer(DeviceRegistrationInfo.serializer())
) {

    init {
        ensureNeverFrozen()
    }

    override suspend fun requestRestResult(): RestResult<DeviceRegistrationInfo> =
        handleRequest(requestBuilder = makeRegisterDeviceRequest())

    private fun makeRegisterDeviceRequest() : HttpRequestBuilder {
        // The Basic key joins username and password with a colon, takes the UTF-8 bytes and
        // Base64-encodes them, so "a:b" becomes "YTpi".
        return HttpRequestBuilder().apply {
            // HTTP Basic Authorization Key
            val httpBasicKey = "$username:$password".toByteArray().encodeBase64()

            url { takeFrom("$baseUrl/rest/v2.0/devices/register/") }
            method = HttpMethod.Post
            // The device is serialized with the project's JsonConfig and sent as application/json
            // text.
            body = TextContent(JsonConfig().json().encodeToString(Device.serializer(), device), ContentType.Application.Json)
            header(HttpHeaders.Authorization, "Basic $httpBasicKey")
        }
    }

}
