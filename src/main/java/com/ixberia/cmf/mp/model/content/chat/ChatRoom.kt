package com.ixberia.cmf.mp.model.content.chat

import com.ixberia.cmf.mp.model.content.user.User
import com.ixberia.cmf.mp.model.enums.content.ChatRoomType
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.model.serializer.ZonedDateTimeSerializer
import com.ixberia.cmf.mp.model.structure.ContainerLink

import io.islandtime.ZonedDateTime

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A chat room and the URLs to fetch, send and mark its messages. creationDate is in epoch
 * milliseconds. roomUsersIds holds the ids of the members, roomUsers the members known as users.
 * messages holds the messages loaded for the room and is never part of the payload.
 */
@Serializable
data class ChatRoom(
    val id: Long,
    val type: ChatRoomType,
    val name: String,
    val subtitle: String?,
    val creationDate: Long?,
    @Serializable(with = ZonedDateTimeSerializer::class)
    val lastUpdated: ZonedDateTime?,
    val containerId: String?,
    val latestMessagePreview: String,
    val lastReadMessageId: String?,
    val latestMessageId: String?,
    val membersURL: String,
    val fetchMessagesPageURL: String?,
    val fetchMessagesNewURL: String,
    val sendURL: String,
    val setSeenURL: String,
    val disabled: Boolean = false,
    val membersContainerLink: ContainerLink?,
    val image: LeafResource?,
    val roomUsersIds: MutableSet<String> = mutableSetOf(),
    val isTicketChatroom: Boolean = false,
    val roomUsers: MutableSet<User> = mutableSetOf()
) {
    @Transient
    val messages: MutableList<ChatMessage> = mutableListOf()

    val memberIds: Set<String> get() = roomUsersIds

    fun addRoomUser(user: User) {
        roomUsers.add(user)
    }

    fun addMessages(messageList: List<ChatMessage>) {
        messages.addAll(messageList)
    }
}
