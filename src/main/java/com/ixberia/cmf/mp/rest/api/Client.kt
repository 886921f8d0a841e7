package com.ixberia.cmf.mp.rest.api

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

/**
 * Hands out the one Ktor client of the app; getClient adds the bearer token to every request.
 */
class Client {

    val client: HttpClient
        get() = httpClient

    fun getClient(token: String): HttpClient = httpClient.config {
        defaultRequest {
            header(HttpHeaders.Authorization, "Bearer $token")
        }
    }

    companion object {
        private const val REQUEST_TIMEOUT_MILLIS = 30_000L

        private val httpClient = HttpClient(OkHttp) {
            install(HttpTimeout) {
                requestTimeoutMillis = REQUEST_TIMEOUT_MILLIS
            }
        }
    }
}
