/*
 * Turns each Query emitted by the all-messages stream into a list of ChatMessage in the query's
 * row order, attaching sender and resource, and emits it downstream. Unlike
 * ObserveMessageForRoomCollector, it neither reverses rows nor resolves quoted messages.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.mp.business.persistence.mapper.ChatMessageMapper
import com.ixberia.cmf.mp.model.content.chat.ChatMessage
import com.squareup.sqldelight.Query
import daldebex.Messages
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveMessagesCollector(
    private val collector: FlowCollector<List<ChatMessage>>,
    private val impl: ChatMessagePersistenceServiceImpl
) : FlowCollector<Query<Messages>> {

    override suspend fun emit(value: Query<Messages>) {
        value.executeAsList().map {
            ChatMessageMapper().mapChatMessagesToChatMessagePOKO(
                it,
                UserPersistenceServiceImpl(impl.database).loadById(it.senderId),
                it.resourceId?.let { resourceId ->
                    ResourcePersistenceServiceImpl(impl.database).loadResourceById(resourceId)
                })
        }.run {
            // emit suspends until the downstream collector has taken the list, so the next query
            // is not handled before then.
            collector.emit(this)
        }
    }
}
