/*
 * Stores and loads chat rooms in the SQL database and turns each row into a ChatRoom with its
 * image resource and its members container link, which is looked up with the room id as parent id.
 * The select paths also attach member users with their profile pictures. Write methods signal
 * success by returning false and failure by returning true once an exception is caught. The
 * observe methods pass query flows to the collector classes, which repeat the mapping on each
 * emission and reach back into this class for resourcePersistenceService, userTableQueries and
 * database.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.business.persistence.mapper.ChatRoomMapper
import com.ixberia.cmf.mp.business.persistence.mapper.UserMapper
import com.ixberia.cmf.mp.model.content.chat.ChatRoom
import com.ixberia.cmf.mp.sqldelight.toFlow
import io.github.aakira.napier.Napier
import io.islandtime.ZonedDateTime
import io.islandtime.clock.now
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

public class ChatRoomPersistenceServiceImpl(override var database: CMFDatabase) :
    BasePersistenceServiceImpl<ChatRoom, String>() {
    private val chatRoomTableQueries = database.chatRoomTableQueries
    /**
     * Public so ObserveContainerByIdCollector can look up member users with the same queries.
     */
    val userTableQueries = database.userTableQueries
    /**
     * Resource loader for room images, also used by the collectors through this instance; profile
     * pictures get a fresh ResourcePersistenceServiceImpl per member instead.
     */
    val resourcePersistenceService = ResourcePersistenceServiceImpl(database = database)

    /**
     * Maps every row to a ChatRoom with image, members container link and member users; an empty
     * table gives an empty list.
     */
    private fun selectAllChatRooms(): List<ChatRoom> {
        val list = mutableListOf<ChatRoom>()

        val chatTables = chatRoomTableQueries.selectAllChatRooms().executeAsList()

        chatTables.forEach { chatTable ->
            Napier.d("Loaded chatRoomTable: ${chatTable.name} from database")
            // The members container link is found by the room id rendered as a string, the same
            // parentId that save(model) writes for new rooms.
            val room =
                ChatRoomMapper().mapChatRoomTableToPOKO(chatRoomTable = chatTable,
                    image = chatTable.imageId?.let {
                        resourcePersistenceService.loadLeafResourceById(
                            resourceId = it
                        )
                    },
                    membersContainerLink = ContainerLinkPersistenceServiceImpl(database = database).loadByParentId(parentId = "${chatTable.chatRoomId}"))

            // A member id with no user row is skipped, so a room listing ids u1 and u2 where only
            // u1 exists ends up with one room user.
            chatTable.memberIds?.forEach { memberId ->
                userTableQueries.getUserById(userId = memberId).executeAsOneOrNull()?.also { userTable ->
                    room.addRoomUser(UserMapper().mapUserTableToPOKO(userTable = userTable,
                        profilePicture = userTable.profilePictureResourceId?.let {
                            ResourcePersistenceServiceImpl(
                                database = database
                            ).loadLeafResourceById(resourceId = it)
                        }))
                }

            }

            list.add(room)
        }

        Napier.d("Finished loading rooms, listsize is: ${list.size}")

        return list
    }

    /**
     * Returns null when no row has this id; otherwise builds the room the same way as
     * selectAllChatRooms.
     */
    private fun selectChatRoomById(id: Long): ChatRoom? {
        val chatTable = chatRoomTableQueries.selectChatRoomByChatRoomId(id)
            .executeAsOneOrNull() ?: return null

        val room = ChatRoomMapper().mapChatRoomTableToPOKO(chatRoomTable = chatTable,
            image = chatTable.imageId?.let {
                resourcePersistenceService.loadLeafResourceById(
                    resourceId = it
                )
            },
            membersContainerLink = ContainerLinkPersistenceServiceImpl(database = database).loadByParentId(parentId = "${chatTable.chatRoomId}"))

        chatTable.memberIds?.forEach { memberId ->
            userTableQueries.getUserById(userId = memberId).executeAsOneOrNull()?.also { userTable ->
                room.addRoomUser(UserMapper().mapUserTableToPOKO(userTable = userTable,
                    profilePicture = userTable.profilePictureResourceId?.let {
                        ResourcePersistenceServiceImpl(
                            database = database
                        ).loadLeafResourceById(resourceId = it)
                    }))
            }
        }

        return room
    }

    /**
     * Returns every room whose containerId equals the argument, each fully mapped with members; an
     * unknown container yields an empty list.
     */
    private fun selectChatRoomByContainerId(containerId: String): List<ChatRoom> {
        val rooms: MutableList<ChatRoom> = mutableListOf()
        val chatTable = chatRoomTableQueries.selectChatRoomsByContainerId(containerId = containerId)
            .executeAsList()
        chatTable.forEach { chatDefinition ->
            val room =
                ChatRoomMapper().mapChatRoomTableToPOKO(chatRoomTable = chatDefinition,
                    image = chatDefinition.imageId?.let {
                        resourcePersistenceService.loadLeafResourceById(
                            resourceId = it
                        )
                    },
                    membersContainerLink = ContainerLinkPersistenceServiceImpl(database = database).loadByParentId(parentId = "${chatDefinition.chatRoomId}"))

            chatDefinition.memberIds?.forEach { memberId ->
                userTableQueries.getUserById(userId = memberId).executeAsOneOrNull()?.also { userTable ->
                    room.addRoomUser(UserMapper().mapUserTableToPOKO(userTable = userTable,
                        profilePicture = userTable.profilePictureResourceId?.let {
                            ResourcePersistenceServiceImpl(
                                database = database
                            ).loadLeafResourceById(resourceId = it)
                        }))
                }
            }

            rooms.add(room)
        }
        return rooms
    }

    /**
     * Returns false if the delete statement runs and true if it throws, so an id with no matching
     * row still counts as success.
     */
    private fun removeChatRoom(chatRoomId: Long): Boolean {
        try {
            chatRoomTableQueries.deleteChatRoomByChatRoomId(chatRoomId = chatRoomId)
            return false
        } catch (exc: Exception) {
            Napier.e(message = TAG,
                throwable = exc)
            return true
        }
    }

    /**
     * Runs the lookup synchronously and passes the result, possibly null, to callback before
     * returning.
     */
    public fun loadChatRoomById(id: Long, callback: (ChatRoom?) -> Unit) {
        callback(selectChatRoomById(id = id))
    }

    public fun loadChatRoomById(id: Long): ChatRoom? {
        return selectChatRoomById(id = id)
    }

    public fun loadChatRoomByContainerId(containerId: String, callback: (List<ChatRoom>) -> Unit) {
        callback(selectChatRoomByContainerId(containerId = containerId))
    }

    override fun load(): List<ChatRoom> {
        return selectAllChatRooms()
    }

    /**
     * Inserts each room row and then its image, if any, in list order; an exception stops the loop
     * with earlier rooms already written. Unlike saving a single room, it neither checks for an
     * existing id nor saves the members container link.
     */
    override fun save(model: List<ChatRoom>): Boolean {
        return try {
            model.forEach { room ->
                chatRoomTableQueries.insertChatRoom(chatRoomTable = ChatRoomMapper().mapPOKOToChatRoomTable(
                    chatRoom = room
                ))
                room.image?.also { resourcePersistenceService.save(model = it) }
            }
            false
        } catch (exc: Exception) {
            true
        }
    }

    override fun save(model: ChatRoom): Boolean {
        return try {
            // A non-null result means a row with this id already exists, so the room goes through
            // updateChatRoom instead of a fresh insert.
            val checkResult =
                chatRoomTableQueries.checkExistenceOfChatRoomById(chatRoomId = model.id)
                    .executeAsOneOrNull()
            if (checkResult == null) {
                // The link is saved with parentId set to the room id, e.g. id 42 gives parentId
                // "42", which is the key the load paths query with.
                model.membersContainerLink?.also {
                    ContainerLinkPersistenceServiceImpl(database = database).save(
                        model = it.copy(parentId = model.id.toString())
                    )
                }
                chatRoomTableQueries.insertChatRoom(chatRoomTable = ChatRoomMapper().mapPOKOToChatRoomTable(
                    chatRoom = model
                ))
                Napier.d("Saved chatRoom: ${model.name}")
            } else {
                // The update path leaves the stored members container link untouched.
                updateChatRoom(model)
            }
            false
        } catch (exc: Exception) {
            Napier.e(exc.stackTraceToString())
            true
        }
    }

    override fun observe(): Flow<List<ChatRoom>> {
        // Only creation of the query flow runs inside the transaction; the flow body and the
        // mapping in ObserveChatRoomsCollector run later, each time the returned flow is
        // collected.
        return database.transactionWithResult {
            val dbFlow = chatRoomTableQueries.selectAllChatRooms().toFlow()
            return@transactionWithResult flow<List<ChatRoom>> {
                // Rooms emitted here carry no room users, since ObserveChatRoomsCollector does not
                // load members.
                dbFlow.collect(ObserveChatRoomsCollector(collector = this, impl = this@ChatRoomPersistenceServiceImpl))
            }
        }
    }

    override fun delete(id: String): Boolean {
        // A non-numeric id makes toLong throw NumberFormatException here, outside removeChatRoom's
        // try, so it reaches the caller.
        return removeChatRoom(id.toLong())
    }

    override fun deleteAll(): Boolean {
        return try {
            chatRoomTableQueries.deletAllChatRooms()
            false
        } catch (exc: Exception) {
            Napier.e(message = TAG,
                throwable = exc)
            true
        }
    }

    /**
     * Stops at the first failing delete and returns true: for ids 3, 4, 5 with 4 failing, room 3
     * stays deleted and 5 is never tried.
     */
    override fun delete(ids: List<String>): Boolean {

        ids.forEach {
            if (delete(id = it))
                return true
        }
        return false
    }

    /**
     * Calls completion exactly once on the calling thread, with true after a caught exception and
     * false after a successful insert.
     */
    public fun insertMemberIdsToRoom(
        chatRoomId: Long, memberIds: List<String>, completion: (Boolean) -> Unit
    ) {
        try {
            chatRoomTableQueries.insertMemberIdsByChatRoomId(memberIds = memberIds,
                chatRoomId = chatRoomId)
        } catch (exc: Exception) {
            Napier.e(message = TAG,
                throwable = exc)
            completion(true)
            return
        }

        completion(false)
    }

    /**
     * Same insert as the callback variant, but the flag is returned to the caller instead of
     * passed to a completion.
     */
    public suspend fun insertMemberIdsToRoom(
        chatRoomId: Long, memberIds: List<String>
    ): Boolean {
        return try {
            chatRoomTableQueries.insertMemberIdsByChatRoomId(
                memberIds = memberIds, chatRoomId = chatRoomId
            )
            false
        } catch (exc: Exception) {
            Napier.e(
                message = TAG, throwable = exc
            )
            true
        }

    }

    /**
     * Emits the rooms of the given container with image and members container link but without
     * room users, re-mapped on each query emission.
     */
    public fun observeByRootContainerId(rootContainerId: String): Flow<List<ChatRoom>> {
        val dbFlow = chatRoomTableQueries.selectChatRoomsByContainerId(containerId = rootContainerId)
            .toFlow()
        return flow<List<ChatRoom>> {
            dbFlow.collect(ObserveByRootContainerIdCollector(collector = this, impl = this@ChatRoomPersistenceServiceImpl))
        }
    }

    /**
     * Null when no room has this id.
     */
    public fun getRoomNameByRoomId(roomId: Long): String? {
        return chatRoomTableQueries.selectChatRoomNameByRoomId(roomId)
            .executeAsOneOrNull()
    }

    /**
     * Failures are only logged; the caller gets no result.
     */
    public fun deleteByContainerId(containerId: String) {
        try {
            chatRoomTableQueries.deleteChatRoomByContainerId(containerId = containerId)

        } catch (exc: Exception) {
            Napier.e(
                message = TAG,
                throwable = exc
            )
        }
    }

    /**
     * Reads the stored row and writes back a modified copy inside one transaction; if no row has
     * chatRoom.id, nothing is written.
     */
    public fun updateChatRoom(chatRoom: ChatRoom) {
        database.transaction {
            chatRoomTableQueries.selectChatRoomByChatRoomId(chatRoomId = chatRoom.id)
                .executeAsOneOrNull()?.run {
                    // A null lastUpdated becomes the current time and a null containerId keeps the
                    // stored one; the other listed fields come from the model unchanged, and
                    // unlisted columns such as imageId keep their stored values.
                    copy(
                        name = chatRoom.name,
                        lastUpdated = chatRoom.lastUpdated ?: ZonedDateTime.now(),
                        containerId = chatRoom.containerId ?: this.containerId,
                        latestMessagePreview = chatRoom.latestMessagePreview,
                        lastReadMessageId = chatRoom.lastReadMessageId,
                        lastMessageId = chatRoom.latestMessageId,
                        fetchNewURL = chatRoom.fetchMessagesNewURL,
                        fetchMessagesURL = chatRoom.fetchMessagesPageURL,
                        disabled = chatRoom.disabled,
                        memberIds = chatRoom.memberIds.toList()
                    )
                }
                ?.also { chatRoomTableQueries.insertChatRoom(chatRoomTable = it) }
        }
    }

    /**
     * Emits the room with this id, including its member users, or null when no such row exists,
     * re-read on each query emission.
     */
    public fun observeContainerById(chatRoomId: Long): Flow<ChatRoom?> {
        val dbFlow = chatRoomTableQueries.selectChatRoomByChatRoomId(chatRoomId = chatRoomId)
            .toFlow()
        return flow<ChatRoom?> {
            dbFlow.collect(ObserveContainerByIdCollector(collector = this, impl = this@ChatRoomPersistenceServiceImpl))
        }
    }

    companion object {
        /**
         * Class simple name, passed as the log message in this class's error logging.
         */
        val TAG = ChatRoomPersistenceServiceImpl::class.simpleName!!
    }
}
