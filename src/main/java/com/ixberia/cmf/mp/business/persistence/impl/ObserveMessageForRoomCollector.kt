/*
 * Turns each Query emitted by a per-room message stream into a list of ChatMessage: the rows are
 * executed and reversed, each is mapped with its sender and resource, its quoted message is filled
 * through ChatMessagePersistenceServiceImpl.selectMessageById, and the finished list is emitted to
 * the downstream collector.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.mp.business.persistence.mapper.ChatMessageMapper
import com.ixberia.cmf.mp.model.content.chat.ChatMessage
import com.squareup.sqldelight.Query
import daldebex.Messages
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveMessageForRoomCollector(
    private val collector: FlowCollector<List<ChatMessage>>,
    private val impl: ChatMessagePersistenceServiceImpl
) : FlowCollector<Query<Messages>> {

    override suspend fun emit(value: Query<Messages>) {
        // Reversing puts the list in the opposite order to the query's result.
        value.executeAsList().reversed().map {
            ChatMessageMapper().mapChatMessagesToChatMessagePOKO(
                it,
                UserPersistenceServiceImpl(impl.database).loadById(it.senderId),
                it.resourceId?.let { resourceId ->
                    ResourcePersistenceServiceImpl(impl.database).loadResourceById(resourceId)
                }).run {

                // Each quote is a separate lookup per message and resolves only one level deep.
                if (quotedMessageId != null) {
                    quotedMessage = impl.selectMessageById(quotedMessageId!!)
                }

                this
            }
        }.run {
            collector.emit(this)
        }
    }
}
