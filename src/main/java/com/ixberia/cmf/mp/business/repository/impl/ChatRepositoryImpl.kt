package com.ixberia.cmf.mp.business.repository.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.CFlow
import com.ixberia.cmf.mp.business.persistence.impl.ChatMessagePersistenceServiceImpl
import com.ixberia.cmf.mp.business.persistence.impl.ChatRoomPersistenceServiceImpl
import com.ixberia.cmf.mp.business.persistence.impl.UserPersistenceServiceImpl
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.content.chat.ChatMessage
import com.ixberia.cmf.mp.model.content.chat.ChatRoom
import com.ixberia.cmf.mp.model.content.container.impl.ChatContainer
import com.ixberia.cmf.mp.rest.api.ChatMessageFormPostImpl
import com.ixberia.cmf.mp.rest.api.GenericGetImpl
import com.ixberia.cmf.mp.rest.api.GenericLongPostImpl
import com.ixberia.cmf.mp.rest.api.RequestApiWrapper
import com.ixberia.cmf.mp.wrap
import com.ixberia.cmf.rest.ResultCode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement

class ChatRepositoryImpl(
    private val baseUrl: String,
    private val token: String,
    private val database: CMFDatabase
) {

    private val chatRoomPersistenceService = ChatRoomPersistenceServiceImpl(database)

    private val chatMessagePersistenceService = ChatMessagePersistenceServiceImpl(database)

    /**
     * Posts the message with its files (content type, bytes) to the room's send URL and stores the
     * message the server answers. callback receives true when sending failed.
     */
    fun sendMessage(
        message: String,
        chatRoom: ChatRoom,
        resources: List<Pair<String, ByteArray>>? = null,
        quotedMessageId: String? = null,
        callback: (Boolean) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO + Job()).launch {
            val result = ChatMessageFormPostImpl(
                RequestApiWrapper.fullUrl(baseUrl, chatRoom.sendURL), token, message, resources, quotedMessageId
            ).requestRestResult()
            result.returnObject?.let { sentMessage ->
                ChatMessagePersistenceServiceImpl(database).save(sentMessage)
            }
            callback(result.resultCode != ResultCode.OK.resultCode)
        }
    }

    /**
     * Fetches the container's rooms and stores each room's new messages, then the rooms.
     */
    suspend fun syncChatRooms(chatContainer: ChatContainer) {
        GenericGetImpl(
            RequestApiWrapper.fullUrl(baseUrl, chatContainer.chatRoomsURL), token, null, null,
            RestResult.serializer(ListSerializer(ChatRoom.serializer()))
        ).requestRestResult().returnObject?.let { chatRooms ->
            chatRooms.forEach { syncMessages(it) }
            chatRoomPersistenceService.save(chatRooms)
        }
    }

    fun observeChatRooms(containerId: String): CFlow<List<ChatRoom>> =
        chatRoomPersistenceService.observeByRootContainerId(containerId).wrap()

    fun loadChatRoom(chatRoomId: Long): ChatRoom? = chatRoomPersistenceService.loadChatRoomById(chatRoomId)

    /**
     * The number of stored messages after the room's last read one.
     */
    fun countUnreadMessages(chatRoom: ChatRoom): Long {
        var count = 0L
        chatMessagePersistenceService.loadUnreadMessagesForRoom(chatRoom) { count = it.size.toLong() }
        return count
    }

    /**
     * Fetches the messages after the newest stored one (all when none is stored) and stores them
     * with their senders that are not stored yet.
     */
    suspend fun syncMessages(chatRoom: ChatRoom) {
        val lastMessageId = chatMessagePersistenceService.getLastSyncedMessageIdForRoom(chatRoom.id)
        GenericGetImpl(
            RequestApiWrapper.fullUrl(baseUrl, chatRoom.fetchMessagesNewURL), token, null,
            lastMessageId?.let { mapOf("lastMessageId" to it) },
            RestResult.serializer(ListSerializer(ChatMessage.serializer()))
        ).requestRestResult().returnObject?.let { messages ->
            val userPersistenceService = UserPersistenceServiceImpl(database)
            messages.mapNotNull { it.sender }.distinctBy { it.id }.filter { userPersistenceService.loadById(it.id) == null }
                .forEach { userPersistenceService.save(it, chatRoom.id.toString()) }
            chatMessagePersistenceService.save(messages)
        }
    }

    /**
     * Emits the room's stored messages, oldest first, after every change.
     */
    fun observeMessages(chatRoomId: Long): CFlow<List<ChatMessage>> =
        chatMessagePersistenceService.observeMessageForRoom(chatRoomId).wrap()

    /**
     * Marks the stored messages after the room's last read one as seen on the server.
     */
    suspend fun setSeen(chatRoom: ChatRoom) {
        var messageIds = listOf<Long>()
        chatMessagePersistenceService.loadUnreadMessagesForRoom(chatRoom) { messages -> messageIds = messages.map { it.id.toLong() } }
        if (messageIds.isNotEmpty()) {
            GenericLongPostImpl(
                RequestApiWrapper.fullUrl(baseUrl, chatRoom.setSeenURL), token, messageIds,
                RestResult.serializer(JsonElement.serializer())
            ).requestRestResult()
        }
    }
}
