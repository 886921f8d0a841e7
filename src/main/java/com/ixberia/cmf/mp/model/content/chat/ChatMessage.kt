package com.ixberia.cmf.mp.model.content.chat

import com.ixberia.cmf.mp.model.content.user.User
import com.ixberia.cmf.mp.model.resource.Resource

import kotlinx.serialization.Serializable

/**
 * One message of a chat room; timestamp is in epoch milliseconds. A message may carry a file
 * (resource) and quote another message, named by quotedMessageId and filled into quotedMessage
 * when loaded.
 */
@Serializable
data class ChatMessage(
    val id: String,
    val message: String,
    val timestamp: Long,
    val chatRoomId: Long,
    val sender: User?,
    val senderUrl: String,
    val seen: Boolean = false,
    val internal: Boolean = false,
    val hidden: Boolean = false,
    var resource: Resource? = null,
    var quotedMessageId: String? = null,
    var quotedMessage: ChatMessage? = null
)
