/*
 * Turns each value from a container query flow into a list of ChatRoom objects and forwards it
 * downstream for observeByRootContainerId. Each value is cast to a Query over ChatRoomTable and
 * executed again, and every row is mapped with its image and members container link. Room users
 * are not loaded, so these rooms have no members attached.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.mp.business.persistence.mapper.ChatRoomMapper
import com.ixberia.cmf.mp.model.content.chat.ChatRoom
import com.squareup.sqldelight.Query
import daldebex.ChatRoomTable
import kotlinx.coroutines.flow.FlowCollector

class ObserveByRootContainerIdCollector<T : Any?> internal constructor(
    private val collector: FlowCollector<List<ChatRoom>>,
    private val impl: ChatRoomPersistenceServiceImpl
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // The cast holds only when the upstream flow emits queries over ChatRoomTable rows.
        val tables = ((value as Query<ChatRoomTable>).executeAsList())
        val loadedRooms = tables.map { chatTable ->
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
        collector.emit(loadedRooms)
    }
}
