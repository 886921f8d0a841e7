/*
 * Serves observeContainerById: each query value is cast to a Query over ChatRoomTable, executed
 * for at most one row and mapped to a ChatRoom or null. Unlike the other two collectors, it also
 * fills in room users by looking up each member id through the service's userTableQueries and
 * loading their profile pictures, so its rooms match those from selectChatRoomById.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.mp.business.persistence.mapper.ChatRoomMapper
import com.ixberia.cmf.mp.business.persistence.mapper.UserMapper
import com.ixberia.cmf.mp.model.content.chat.ChatRoom
import com.squareup.sqldelight.Query
import daldebex.ChatRoomTable
import kotlinx.coroutines.flow.FlowCollector

class ObserveContainerByIdCollector<T : Any?> internal constructor(
    private val collector: FlowCollector<ChatRoom?>,
    private val impl: ChatRoomPersistenceServiceImpl
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // executeAsOneOrNull gives null for no row and throws if the query returns more than one.
        val chatTable = ((value as Query<ChatRoomTable>)).executeAsOneOrNull()

        val chatRoom = chatTable?.let { room ->
            ChatRoomMapper().mapChatRoomTableToPOKO(
                chatRoomTable = room, image = room.imageId?.let {
                    impl.resourcePersistenceService.loadLeafResourceById(
                        resourceId = it
                    )
                }, membersContainerLink = ContainerLinkPersistenceServiceImpl(
                    database = impl.database
                ).loadByParentId(parentId = "${room.chatRoomId}")
            ).apply {
                // Member ids without a user row are skipped, so the room may hold fewer users than
                // it has memberIds.
                room.memberIds?.forEach { memberId ->
                    impl.userTableQueries.getUserById(userId = memberId)
                        .executeAsOneOrNull()
                        ?.also { userTable ->
                            this.addRoomUser(UserMapper().mapUserTableToPOKO(
                                userTable = userTable, profilePicture = userTable.profilePictureResourceId?.let {
                                    ResourcePersistenceServiceImpl(
                                        database = impl.database
                                    ).loadLeafResourceById(resourceId = it)
                                }
                            ))
                        }
                }
            }
        }

        // Null is emitted as well, so subscribers learn when no row matches the id.
        collector.emit(chatRoom)
    }
}
