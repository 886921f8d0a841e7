/*
 * Stores and reads chat messages through ChatMessageTableQueries and turns each row into a
 * ChatMessage with ChatMessageMapper, looking up the sender through UserPersistenceServiceImpl and
 * any attached resource through ResourcePersistenceServiceImpl. Write and delete methods return
 * true on failure and false on success, logging exceptions with Napier rather than rethrowing
 * them. Observation wraps a query's toFlow stream in a cold flow and hands each emitted query to
 * one of the two collector classes, which map the rows and emit the list downstream. Beyond plain
 * mapping, load fills composite resource children, and both load and the per-room observer resolve
 * quoted messages.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.business.persistence.mapper.ChatMessageMapper
import com.ixberia.cmf.mp.model.content.chat.ChatMessage
import com.ixberia.cmf.mp.model.content.chat.ChatRoom
import com.ixberia.cmf.mp.model.resource.CompositeResource
import com.ixberia.cmf.mp.sqldelight.toFlow
import daldebex.ChatMessageTableQueries
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Message ids are Strings here but are converted with toLong before they reach any query, so they
 * must be numeric.
 */
internal class ChatMessagePersistenceServiceImpl(database: CMFDatabase) : BasePersistenceServiceImpl<ChatMessage, String>() {

    companion object {
        val TAG = ChatMessagePersistenceServiceImpl::class.simpleName!!
    }

    /**
     * Exposed so the collector classes can build their own user and resource services on the same
     * database.
     */
    override var database: CMFDatabase = database
    private val chatMessageQueries: ChatMessageTableQueries = database.chatMessageTableQueries

    @Suppress("UNUSED")
    private fun selectAllMessages(): List<ChatMessage> {
        // Every row costs a sender lookup and, only when resourceId is set, a resource lookup,
        // with a fresh mapper and fresh services per row.
        return chatMessageQueries.selectAllMessages().executeAsList().map {
            ChatMessageMapper().mapChatMessagesToChatMessagePOKO(
                it,
                UserPersistenceServiceImpl(database).loadById(it.senderId),
                it.resourceId?.let { resourceId ->
                    ResourcePersistenceServiceImpl(database).loadResourceById(resourceId)
                })
        }
    }

    @Suppress("UNUSED")
    private fun selectAllMessagesForRoom(roomId: Long): List<ChatMessage> {
        // Delegates with all = true, so this always takes the whole-room branch.
        return selectAllMessagesForRoom(roomId, true)
    }

    @Suppress("UNUSED")
    private fun selectAllMessagesForRoom(roomId: Long, all: Boolean): List<ChatMessage> {
        if (all) {
            // The room's message count is read first and passed, together with 0, as the bounds of
            // selectMessagesByChatRoomId.
            val messagesCount = chatMessageQueries.coutMessagesForRoom(roomId).executeAsOne()
            return chatMessageQueries
                .selectMessagesByChatRoomId(roomId, messagesCount, 0).executeAsList().map {
                    ChatMessageMapper().mapChatMessagesToChatMessagePOKO(
                        it,
                        UserPersistenceServiceImpl(database).loadById(it.senderId),
                        it.resourceId?.let { resourceId ->
                            ResourcePersistenceServiceImpl(database).loadResourceById(resourceId)
                        })
                }
        } else {
            // With all = false only the rows from selectLastMessageForRoom are mapped, still
            // returned as a list.
            return chatMessageQueries
                .selectLastMessageForRoom(roomId).executeAsList().map {
                    ChatMessageMapper().mapChatMessagesToChatMessagePOKO(
                        it,
                        UserPersistenceServiceImpl(database).loadById(it.senderId),
                        it.resourceId?.let { resourceId ->
                            ResourcePersistenceServiceImpl(database).loadResourceById(resourceId)
                        })
                }
        }
    }

    @Suppress("UNUSED")
    private fun selectAllMessagesForRoomAfterMessageId(chatRoom: ChatRoom): List<ChatMessage> {
        // A null lastReadMessageId becomes 0, so the query is asked for the messages after id 0.
        return chatMessageQueries
            .selectMessagesByChatRoomAfterMessageId(chatRoom.id, chatRoom.lastReadMessageId?.toLong() ?: 0)
            .executeAsList().map {
                ChatMessageMapper().mapChatMessagesToChatMessagePOKO(
                    it,
                    UserPersistenceServiceImpl(database).loadById(it.senderId),
                    it.resourceId?.let { resourceId ->
                        ResourcePersistenceServiceImpl(database).loadResourceById(resourceId)
                    })
            }
    }

    @Suppress("UNUSED")
    private fun selectUnseenMessagesForRoom(roomId: Long): List<ChatMessage> {
        return chatMessageQueries.selectUnseenMessagesByChatRoomId(roomId).executeAsList().map {
            ChatMessageMapper().mapChatMessagesToChatMessagePOKO(
                it,
                UserPersistenceServiceImpl(database).loadById(it.senderId),
                it.resourceId?.let { resourceId ->
                    ResourcePersistenceServiceImpl(database).loadResourceById(resourceId)
                })
        }
    }

    // Returns true when the insert failed.
    @Suppress("UNUSED")
    internal fun insertMessage(chatMessage: ChatMessage): Boolean {
        try {
            // The mapping and the insert run in their own transaction; any exception from either
            // is logged and becomes the true result rather than being rethrown.
            database.transaction {
                chatMessageQueries.insertMessage(
                    ChatMessageMapper().mapPOKOToChatMessageTable(
                        chatMessage
                    )
                )
            }
        } catch (exception: Exception) {
            Napier.e(TAG, exception)
            return true
        }

        return false
    }

    @Suppress("UNUSED")
    private fun removeMessage(id: String): Boolean {
        try {
            // toLong runs inside the try, so a non-numeric id is logged and reported as a failure
            // just like a database error.
            chatMessageQueries.deleteMessageByMessageId(id.toLong())
        } catch (exception: Exception) {
            Napier.e(TAG, exception)
            return true
        }

        return false
    }

    @Suppress("UNUSED")
    private fun removeMessagesByRoomId(roomId: Long, completion: (Boolean) -> Unit) {
        // The outcome goes to completion synchronously instead of being returned: true on failure,
        // false on success, called exactly once.
        try {
            chatMessageQueries.deleteMessagesByChatRoomId(roomId)
        } catch (exception: Exception) {
            Napier.e(TAG, exception)
            completion(true)
            // Returning here keeps completion from also being called with false below.
            return
        }

        completion(false)
    }

    @Suppress("UNUSED")
    override fun observe(): Flow<List<ChatMessage>> {
        // The flow is cold: the query subscription starts only when a caller collects, and each
        // query emitted by toFlow is mapped by ObserveMessagesCollector and pushed into this
        // flow's collector.
        return flow {
            chatMessageQueries.selectAllMessages().toFlow()
                .collect(ObserveMessagesCollector(this, this@ChatMessagePersistenceServiceImpl))
        }
    }

    @Suppress("UNUSED")
    fun observeMessageForRoom(roomId: Long): Flow<List<ChatMessage>> {
        return flow {
            // Unlike observe, this goes through ObserveMessageForRoomCollector, which reverses the
            // row order and resolves quoted messages.
            chatMessageQueries.selectAllMessagesByChatRoomId(roomId).toFlow()
                .collect(ObserveMessageForRoomCollector(this, this@ChatMessagePersistenceServiceImpl))
        }
    }

    @Suppress("UNUSED")
    internal fun selectMessageById(chatMessageId: String): ChatMessage? {
        // toLong runs outside any try, so a non-numeric id throws NumberFormatException to the
        // caller; an unknown id yields null, and a found message carries no quoted message and no
        // composite children.
        return when (val chatMessage =
            chatMessageQueries.selectMessageMessageId(chatMessageId.toLong()).executeAsOneOrNull()) {
            null -> null
            else -> {
                ChatMessageMapper().mapChatMessagesToChatMessagePOKO(
                    chatMessage,
                    UserPersistenceServiceImpl(database).loadById(chatMessage.senderId),
                    chatMessage.resourceId?.let { resourceId ->
                        ResourcePersistenceServiceImpl(database).loadResourceById(resourceId)
                    })
            }
        }
    }

    @Suppress("UNUSED")
    fun loadForRoom(chatRoomId: Long, completion: (List<ChatMessage>) -> Unit) {
        // Runs synchronously on the caller's thread and passes the whole room history once; it
        // does not deliver later changes.
        completion(selectAllMessagesForRoom(chatRoomId, true))
    }

    @Suppress("UNUSED")
    fun loadUnreadMessagesForRoom(
        chatRoom: ChatRoom,
        onChangeCallback: (List<ChatMessage>) -> Unit
    ) {
        // The callback is called once with the messages after the room's last-read id, not on
        // later changes.
        onChangeCallback(selectAllMessagesForRoomAfterMessageId(chatRoom))
    }

    override fun save(model: List<ChatMessage>): Boolean {
        return try {
            database.transactionWithResult {
                // A true result from insertMessage marks failure, and a resource is saved only
                // after its message was inserted, with a true result from that save also marking
                // failure. A failure only sets this flag, so nothing is rolled back and later
                // messages are still attempted.
                var failed = false
                model.forEach {
                    if (!insertMessage(it)) {
                        if (it.resource != null && ResourcePersistenceServiceImpl(database).save(it.resource!!)) {
                            failed = true
                        }
                    } else {
                        failed = true
                    }
                }
                // True when a message or its resource could not be stored; the error itself is
                // logged where it was caught.
                failed
            }
        } catch (e: Exception) {
            // Exceptions escaping the transaction itself are printed instead of logged through
            // Napier and reported as failure.
            e.printStackTrace()
            true
        }
    }

    @Suppress("UNUSED")
    override fun delete(id: String): Boolean {
        return removeMessage(id)
    }

    @Suppress("UNUSED")
    override fun deleteAll(): Boolean {
        return try {
            chatMessageQueries.deleteAllMessages()
            // false signals success under the same convention.
            false
        } catch (e: Exception) {
            Napier.e(TAG, e)
            true
        }
    }

    override fun delete(ids: List<String>): Boolean {
        // Stops at the first id that fails; ids deleted before it stay deleted because no
        // transaction wraps the loop.
        ids.forEach {
            if (removeMessage(it)) {
                return true
            }
        }

        return false
    }

    @Suppress("UNUSED")
    fun deleteMessagesByRoomId(roomId: Long, completion: (Boolean) -> Unit) {
        removeMessagesByRoomId(roomId, completion)
    }

    @Suppress("UNUSED")
    fun getLastSyncedMessageIdForRoom(roomId: Long): String? {
        // Null when the room has no row from selectLastMessageForRoom; the numeric messageId comes
        // back as a String to match the ids used elsewhere.
        return chatMessageQueries.selectLastMessageForRoom(roomId).executeAsOneOrNull()?.messageId?.toString()
    }

    override fun load(): List<ChatMessage> {
        val result = mutableListOf<ChatMessage>()
        // Messages reach the result through result.add inside run.
        chatMessageQueries.selectAllMessages().executeAsList().map { chatMessage ->
            ChatMessageMapper().mapChatMessagesToChatMessagePOKO(
                chatMessage,
                UserPersistenceServiceImpl(database).loadById(chatMessage.senderId),
                chatMessage.resourceId?.let { resourceId ->
                    ResourcePersistenceServiceImpl(database).loadResourceById(
                        resourceId
                    )
                }).run {
                // For a CompositeResource, the leaf resources stored under its resourceId are
                // appended to its children.
                if (resource != null && resource is CompositeResource) {
                    (resource as CompositeResource).children.addAll(
                        ResourcePersistenceServiceImpl(database).loadLeafResourceByCompositeParentId(
                            resource!!.resourceId
                        )
                    )
                }

                // The quote is resolved one level deep via selectMessageById, which fills neither
                // its own quote nor composite children.
                if (quotedMessageId != null) {
                    quotedMessage = selectMessageById(quotedMessageId!!)
                }

                result.add(this)
            }
        }

        return result
    }

    @Suppress("UNUSED")
    override fun save(message: ChatMessage): Boolean {
        // One transaction lets a failed resource save undo the message insert just made.
        return database.transactionWithResult {
            try {
                // A message id that is already stored makes the call a no-op that still returns
                // false.
                if (!checkMessageExistenceByMessageId(message.id)) {
                    chatMessageQueries.insertMessage(
                        ChatMessageMapper().mapPOKOToChatMessageTable(
                            message
                        )
                    )

                    if (message.resource != null && ResourcePersistenceServiceImpl(database).save(message.resource!!)) {
                        // rollback(true) ends the transaction at once, undoing the insert, and
                        // makes transactionWithResult return true.
                        rollback(true)
                    }
                }
            } catch (e: Exception) {
                // The error is logged, the transaction rolled back and true returned.
                Napier.e("Could not save messages", e)
                rollback(true)
            }

            // Reached only when nothing was rolled back, meaning either success or an already
            // stored message.
            false
        }
    }

    private fun checkMessageExistenceByMessageId(messageId: String): Boolean {
        // toLong can throw for a non-numeric id; inside save that lands in the catch and rolls
        // back.
        return chatMessageQueries.selectMessageMessageId(messageId.toLong()).executeAsOneOrNull() != null
    }
}
