/*
 * Builds and sends an authenticated multipart POST that posts a chat message and expects a
 * ChatMessage back. The constructor captures every input, and each call to requestRestResult
 * builds a fresh request from them and passes it to the inherited handleRequest, which decodes the
 * reply with the RestResult serializer given to KtorApi. The form can hold a text part, a
 * quoted-message part and any number of file parts. Any of these that is null is left out of the
 * form.
 */
package com.ixberia.cmf.mp.rest.api

import co.touchlab.stately.ensureNeverFrozen

import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.content.chat.ChatMessage
import com.ixberia.cmf.mp.rest.KtorApi

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormPart
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.append
import io.ktor.http.takeFrom
import io.ktor.utils.io.core.buildPacket
import io.ktor.utils.io.core.writeFully

import kotlin.random.Random

internal class ChatMessageFormPostImpl(
    private val fullUrl: String,
    private val token: String,
    private val message: String?,
    private val resources: List<Pair<String, ByteArray>>? = null,
    private val quotedMessageId: String? = null,
) : KtorApi<ChatMessage>(RestResult.serializer(ChatMessage.serializer())) {

    override suspend fun requestRestResult() = handleRequest(this.makeChatMessageFormPost())

    /**
     * Stately's ensureNeverFrozen makes any later attempt to freeze this instance throw, so it
     * cannot be shared as a frozen object under the Kotlin/Native memory model.
     */
    init { ensureNeverFrozen() }

    private fun makeChatMessageFormPost(): HttpRequestBuilder = HttpRequestBuilder().apply {
        this.url { takeFrom(fullUrl) }
        this.method = HttpMethod.Post
        this.headers {
            this.append(HttpHeaders.Authorization, "Bearer $token")
            this.append(HttpHeaders.Accept, ContentType.Application.Json)
        }
        // Part order in the body follows the order of the appends below: message, then
        // quotedMessageId, then each resource in list order.
        val formData = MultiPartFormDataContent(formData {
            message?.also {
                this.append(
                    FormPart(
                        key = "message",
                        message
                    )
                )
            }
            quotedMessageId?.also {
                this.append(
                    FormPart(
                        key = "quotedMessageId",
                        quotedMessageId
                    )
                    )
            }
            // Each pair supplies the part's Content-Type in first and its raw bytes in second. All
            // files go under the same form key, so the server receives repeated "file" parts.
            resources?.forEach { pair ->
                this.appendInput(
                    "file",
                    Headers.build {
                        // each uploaded resource gets a random file name
                        this.append(
                            HttpHeaders.ContentDisposition,
                            "filename=${Random.nextLong().hashCode()}"
                        )
                        this.append(HttpHeaders.ContentType, pair.first)
                    },
                    pair.second.size.toLong()
                ) {
                    // The provider lambda builds a new packet from the same byte array each time
                    // it is invoked.
                    buildPacket { writeFully(pair.second) }
                }
            }
        })
        this.body = formData
    }

}
