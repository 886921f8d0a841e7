/*
 * Exercises the user, chat room, chat message and entry point persistence services against a fresh
 * database from openTestDatabase before each test. Save reports failure by returning true, so
 * successful saves are asserted false. Rooms are stored with their users and members link, read
 * back by id and by name, then deleted. Messages come back newest first with quoted messages
 * filled in, and entry points come back ordered by ordinal.
 */
package com.ixberia.cmf.mp.business.persistence

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.ModuleType
import com.ixberia.cmf.mp.business.persistence.impl.ChatMessagePersistenceServiceImpl
import com.ixberia.cmf.mp.business.persistence.impl.ChatRoomPersistenceServiceImpl
import com.ixberia.cmf.mp.business.persistence.impl.EntryPointPersistenceServiceImpl
import com.ixberia.cmf.mp.business.persistence.impl.UserPersistenceServiceImpl
import com.ixberia.cmf.mp.model.content.chat.ChatMessage
import com.ixberia.cmf.mp.model.content.chat.ChatRoom
import com.ixberia.cmf.mp.model.content.user.User
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.ChatRoomType
import com.ixberia.cmf.mp.model.structure.EntryPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatAndEntryPointPersistenceTest {
    private lateinit var database: CMFDatabase

    @Before
    fun setUp() {
        database = openTestDatabase()
    }

    @Test
    fun chatRoomsWithTheirMessages() {
        val anna = User("anna", "Anna", null)
        val ben = User("ben", "Ben", null)
        // Each user is saved under "room:42", matching the id of the room created below, before
        // the room itself is stored.
        listOf(anna, ben).forEach { assertFalse(UserPersistenceServiceImpl(database).save(it, "room:42")) }
        val members = link("members").copy(parentId = "42")
        val room = ChatRoom(42, ChatRoomType.GROUP, "Team", null, 1_700_000_000_000, null, null, "Hi", "1", "2",
            "/members", null, "/new", "/send", "/seen", membersContainerLink = members, image = null,
            roomUsersIds = mutableSetOf("anna", "ben"), roomUsers = mutableSetOf(anna, ben))
        val rooms = ChatRoomPersistenceServiceImpl(database)
        assertFalse(rooms.save(room))
        assertEquals(room, rooms.loadChatRoomById(42))
        assertEquals("Team", rooms.getRoomNameByRoomId(42))

        val first = ChatMessage("1", "Hello", 1000, 42, anna, "/u/anna")
        val second = ChatMessage("2", "Hello back", 2000, 42, ben, "/u/ben", seen = true, quotedMessageId = "1")
        val messages = ChatMessagePersistenceServiceImpl(database)
        assertFalse(messages.save(listOf(first, second)))
        // load puts the message with the later timestamp first and fills quotedMessage of "2" from
        // its quotedMessageId "1", so the expected first element is a copy of second with that
        // field set.
        assertEquals(listOf(second.copy(quotedMessage = first), first), messages.load())
        // The last synced id for room 42 is "2", the message with timestamp 2000.
        assertEquals("2", messages.getLastSyncedMessageIdForRoom(42))

        assertFalse(rooms.delete("42"))
        assertNull(rooms.loadChatRoomById(42))
    }

    @Test
    fun messageThatCannotBeStoredIsReportedAsFailure() {
        val messages = ChatMessagePersistenceServiceImpl(database)
        val unnumbered = ChatMessage("x", "Hello", 1000, 42, null, "/u/anna")
        // A message with id "x" fails on its own. In a batch, one failing message makes the whole
        // save return true, even though the first message is valid.
        assertTrue(messages.save(unnumbered))
        assertTrue(messages.save(listOf(ChatMessage("1", "Hello", 1000, 42, null, "/u/anna"), unnumbered)))
    }

    @Test
    fun entryPointsLoadByOrdinal() {
        val service = EntryPointPersistenceServiceImpl(database)
        val home = EntryPoint("home", "Home", 0, ModuleType.Generic, Icon.DASHBOARD, link("b1"))
        val wiki = EntryPoint("wiki", "Wiki", 1, ModuleType.Wiki, Icon.BOOK, link("m1"))
        // Saving wiki before home shows that load orders by ordinal, not by insertion order.
        listOf(wiki, home).forEach { assertFalse(service.save(it)) }

        assertEquals(wiki, service.loadByOrdinal(1))
        assertEquals(listOf(home, wiki), service.load())
        assertNull(service.loadByOrdinal(2))

        val news = EntryPoint("news", "News", 2, ModuleType.Generic, Icon.DASHBOARD, link("m2"))
        assertFalse(service.save(listOf(news)))
        assertEquals(news, service.loadByOrdinal(2))
    }
}
