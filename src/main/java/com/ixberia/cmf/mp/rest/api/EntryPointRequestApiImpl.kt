/*
 * Fetches the list of entry points with an authenticated GET, asking for content in a given
 * language. Each requestRestResult call builds the request and hands it to the inherited
 * handleRequest, which decodes a RestResult holding a list of EntryPoint.
 */
package com.ixberia.cmf.mp.rest.api

import co.touchlab.stately.ensureNeverFrozen

import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.enums.content.IsoLanguage
import com.ixberia.cmf.mp.model.structure.EntryPoint
import com.ixberia.cmf.mp.rest.KtorApi

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom

import kotlinx.serialization.builtins.ListSerializer

internal class EntryPointRequestApiImpl(
    private val baseUrl: String,
    private val token: String,
    private val isoLanguage: IsoLanguage = IsoLanguage.de

) : KtorApi<List<EntryPoint>>(RestResult.serializer(ListSerializer(EntryPoint.serializer()))) {

    override suspend fun requestRestResult() = handleRequest(this.makeEntrypointRequest())

    init { ensureNeverFrozen() }

    private fun makeEntrypointRequest(): HttpRequestBuilder = HttpRequestBuilder().apply {
        // A fixed path is appended to baseUrl, so "X" becomes "X/rest/v2.0/entrypoints".
        this.url { takeFrom("$baseUrl/rest/v2.0/entrypoints") }
        this.header(HttpHeaders.Authorization, "Bearer $token")
        // The enum constant's name is sent as the header value, so the default gives
        // "Accept-Language: de".
        this.header(HttpHeaders.AcceptLanguage, isoLanguage.name)
        this.method = HttpMethod.Get
    }

}
