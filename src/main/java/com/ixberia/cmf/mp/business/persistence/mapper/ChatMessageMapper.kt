package com.ixberia.cmf.mp.business.persistence.mapper

import com.ixberia.cmf.mp.model.content.chat.ChatMessage
import com.ixberia.cmf.mp.model.content.user.User
import com.ixberia.cmf.mp.model.resource.Resource
import daldebex.ChatMessageTable
import daldebex.Messages

/**
 * Converts message rows to ChatMessage objects and back. The message id is stored as a number.
 */
class ChatMessageMapper {

    /**
     * The caller resolves sender and resource; quotedMessage is left for the caller to fill.
     */
    fun mapChatMessagesToChatMessagePOKO(messages: Messages, sender: User?, resource: Resource?): ChatMessage {
        return ChatMessage(
            id = messages.messageId.toString(),
            message = messages.message,
            timestamp = messages.timestamp,
            chatRoomId = messages.chatRoomId,
            sender = sender,
            senderUrl = messages.senderUrl,
            seen = messages.seen,
            internal = messages.internal_,
            hidden = messages.hidden,
            resource = resource,
            quotedMessageId = messages.quotedMessageId
        )
    }

    /**
     * Only the sender's id and the resource's id are stored; a message without sender keeps an
     * empty sender id.
     */
    fun mapPOKOToChatMessageTable(chatMessage: ChatMessage): ChatMessageTable {
        return ChatMessageTable(
            0L,
            message = chatMessage.message,
            messageId = chatMessage.id.toLong(),
            timestamp = chatMessage.timestamp,
            senderId = chatMessage.sender?.id ?: "",
            chatRoomId = chatMessage.chatRoomId,
            seen = chatMessage.seen,
            resourceId = chatMessage.resource?.resourceId,
            quotedMessageId = chatMessage.quotedMessageId,
            senderUrl = chatMessage.senderUrl,
            internal_ = chatMessage.internal,
            hidden = chatMessage.hidden
        )
    }
}
