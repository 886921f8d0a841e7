/*
 * Maps each query value from observe() into a list of chat rooms and emits it to the wrapping
 * flow's collector. The value is cast to a Query over ChatRoomTable and executed again, so each
 * emission reflects the table at that moment. Rows get their image and members container link but
 * no room users.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.mp.business.persistence.mapper.ChatRoomMapper
import com.ixberia.cmf.mp.model.content.chat.ChatRoom
import com.squareup.sqldelight.Query
import daldebex.ChatRoomTable
import kotlinx.coroutines.flow.FlowCollector

class ObserveChatRoomsCollector<T : Any?> internal constructor(
    private val collector: FlowCollector<List<ChatRoom>>,
    private val impl: ChatRoomPersistenceServiceImpl
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val tables = (value as Query<ChatRoomTable>).executeAsList()
        val loaded = tables.map { chatTable ->
            ChatRoomMapper().mapChatRoomTableToPOKO(
                chatRoomTable = chatTable,
                image = chatTable.imageId?.let {
                    impl.resourcePersistenceService.loadLeafResourceById(
                        resourceId = it
                    )
                },
                membersContainerLink = ContainerLinkPersistenceServiceImpl(impl.database).loadByParentId(
                    parentId = "${chatTable.chatRoomId}"
                )
            )
        }
        // An empty table still produces an emission, carrying an empty list.
        collector.emit(loaded)
    }
}
