/*
 * Converts chat rooms between ChatRoomTable rows and ChatRoom models. On read, linked objects such
 * as the image and the members container link are passed in already resolved. On write, they are
 * reduced to ids or left out. Several fields change name between the two sides, for example
 * lastMessageId and latestMessageId.
 */
package com.ixberia.cmf.mp.business.persistence.mapper

import com.ixberia.cmf.mp.model.content.chat.ChatRoom
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.model.structure.ContainerLink
import daldebex.ChatRoomTable
import io.islandtime.Instant
import io.islandtime.TimeZone
import io.islandtime.at
import io.islandtime.toDateTimeAt

class ChatRoomMapper {

    /**
     * creationDate goes from the stored date-time to epoch milliseconds. A null memberIds column
     * becomes an empty mutable set, and duplicate ids collapse into one. The image and
     * membersContainerLink are not in the row and come from the caller.
     */
    fun mapChatRoomTableToPOKO(chatRoomTable: ChatRoomTable, image: LeafResource?, membersContainerLink: ContainerLink?): ChatRoom {
        return ChatRoom(
            type = chatRoomTable.type,
            name = chatRoomTable.name,
            subtitle = chatRoomTable.subtitle,
            id = chatRoomTable.chatRoomId,
            creationDate = chatRoomTable.creationDate?.millisecondOfUnixEpoch,
            lastUpdated = chatRoomTable.lastUpdated,
            containerId = chatRoomTable.containerId,
            latestMessagePreview = chatRoomTable.latestMessagePreview,
            lastReadMessageId = chatRoomTable.lastReadMessageId,
            latestMessageId = chatRoomTable.lastMessageId,
            membersURL = chatRoomTable.membersURL,
            fetchMessagesPageURL = chatRoomTable.fetchMessagesURL,
            fetchMessagesNewURL = chatRoomTable.fetchNewURL,
            sendURL = chatRoomTable.sendURL,
            setSeenURL = chatRoomTable.setSeenURL,
            disabled = chatRoomTable.disabled,
            membersContainerLink = membersContainerLink,
            image = image,
            roomUsersIds = chatRoomTable.memberIds?.toMutableSet() ?: mutableSetOf(),
            isTicketChatroom = chatRoomTable.isTicketChatroom
        )
    }

    fun mapPOKOToChatRoomTable(chatRoom: ChatRoom): ChatRoomTable {
        // Member ids are taken from roomUsers, not roomUsersIds, so ids held only in roomUsersIds
        // are not written.
        val memberList = mutableListOf<String>()
        chatRoom.roomUsers.forEach { membership ->
            memberList.add(membership.id)
        }
        // creationDate is turned back from epoch milliseconds into a UTC date-time, so reading the
        // row returns the same millisecond value; for example, 1000 stays 1000. The image is
        // stored only by its resourceId.
        return ChatRoomTable(
            0L,
            chatRoomId = chatRoom.id,
            type = chatRoom.type,
            name = chatRoom.name,
            subtitle = chatRoom.subtitle,
            containerId = chatRoom.containerId,
            creationDate = chatRoom.creationDate?.let { Instant.fromMillisecondOfUnixEpoch(it).toDateTimeAt(TimeZone.UTC) at TimeZone.UTC },
            lastUpdated = chatRoom.lastUpdated,
            latestMessagePreview = chatRoom.latestMessagePreview,
            lastMessageId = chatRoom.latestMessageId,
            lastReadMessageId = chatRoom.lastReadMessageId,
            fetchNewURL = chatRoom.fetchMessagesNewURL,
            fetchMessagesURL = chatRoom.fetchMessagesPageURL,
            membersURL = chatRoom.membersURL,
            disabled = chatRoom.disabled,
            sendURL = chatRoom.sendURL,
            setSeenURL = chatRoom.setSeenURL,
            memberIds = memberList,
            imageId = chatRoom.image?.resourceId,
            isTicketChatroom = chatRoom.isTicketChatroom
        )
    }

}
