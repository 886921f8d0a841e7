/*
 * Runs the chat message SQL: selects read from messages, writes go to chatMessageTable, and each
 * write notifies the listeners of all ten selects through messageQueries. Each select has a
 * MutableList of its live queries. The shared inner classes ChatRoomIdQuery and PagedQuery serve
 * several selects by taking their identifier, label and list as arguments; each other query class
 * serves one select.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import daldebex.ChatMessageTable
import daldebex.ChatMessageTableQueries
import daldebex.Messages

internal class ChatMessageTableQueriesImpl(
  internal val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ChatMessageTableQueries {
  /**
   * Queries of selectAllMessages with listeners; messageQueries includes this list so every write
   * reaches them.
   */
  internal val selectAllMessages: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllMessagesByChatRoomId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectLastMessageForRoom: MutableList<Query<*>> = copyOnWriteList()

  internal val selectMessageMessageId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectMessagesByChatRoomAfterMessageId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectMessagesByChatRoomId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectMessagesByChatRoomIdPaged: MutableList<Query<*>> = copyOnWriteList()

  internal val selectMessagesBySenderId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectUnseenMessagesByChatRoomId: MutableList<Query<*>> = copyOnWriteList()

  internal val coutMessagesForRoom: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper is built once per call and applied to each row, and the cast gives the result the
   * Messages type.
   */
  public override fun selectAllMessages(): Query<Messages> {
    val cursorMapper = SelectAllMessagesCursorMapper(SelectAllMessagesRowMapper, this)
    return Query(1117426553, selectAllMessages, driver, "ChatMessageTable.sq", "selectAllMessages",
        "SELECT * FROM messages") { cursor ->
      cursorMapper(cursor) as Messages
    }
  }

  /**
   * Returns the room's rows with the highest messageId first, e.g. ids 7, 5, 2.
   */
  public override fun selectAllMessagesByChatRoomId(chatRoomId: Long): Query<Messages> {
    val cursorMapper = SelectAllMessagesByChatRoomIdCursorMapper(SelectAllMessagesByChatRoomIdRowMapper,
        this)
    return ChatRoomIdQuery(2034495662, selectAllMessagesByChatRoomId, "selectAllMessagesByChatRoomId",
        "SELECT * FROM messages WHERE chatRoomId = ? ORDER BY messageId DESC", chatRoomId) { cursor ->
      cursorMapper(cursor) as Messages
    }
  }

  /**
   * Returns the single row with the highest messageId in the room; an empty room gives no row.
   */
  public override fun selectLastMessageForRoom(chatRoomId: Long): Query<Messages> {
    val cursorMapper = SelectLastMessageForRoomCursorMapper(SelectLastMessageForRoomRowMapper, this)
    return ChatRoomIdQuery(-852267045, selectLastMessageForRoom, "selectLastMessageForRoom",
        "SELECT * FROM messages WHERE chatRoomId = ? ORDER BY messageId DESC LIMIT 1", chatRoomId) { cursor ->
      cursorMapper(cursor) as Messages
    }
  }

  /**
   * seen = 0 matches the 0 that insertMessage binds when seen is false.
   */
  public override fun selectUnseenMessagesByChatRoomId(chatRoomId: Long): Query<Messages> =
      ChatRoomIdQuery(1422993761, selectUnseenMessagesByChatRoomId,
      "selectUnseenMessagesByChatRoomId", "SELECT * FROM messages WHERE chatRoomId = ? AND seen = 0",
      chatRoomId, SelectUnseenMessagesByChatRoomIdCursorMapper(selectUnseenMessagesByChatRoomIdMessagesFactory,
      this))

  /**
   * Matches messages rows whose messageId equals the bound value.
   */
  public override fun selectMessageMessageId(messageId: Long): Query<Messages> =
      SelectMessageMessageIdQuery(messageId,
      SelectMessageMessageIdCursorMapper(SelectMessageMessageIdRowMapper, this))

  /**
   * Strictly after: messageId 10 returns 11 and above but not 10 itself. The SQL has no ORDER BY,
   * so SQLite decides the row order.
   */
  public override fun selectMessagesByChatRoomAfterMessageId(chatRoomId: Long, messageId: Long):
      Query<Messages> = SelectMessagesByChatRoomAfterMessageIdQuery(chatRoomId, messageId,
      SelectMessagesByChatRoomAfterMessageIdCursorMapper(SelectMessagesByChatRoomAfterMessageIdRowMapper,
      this))

  /**
   * Shares its SQL with selectMessagesByChatRoomIdPaged but has its own identifier, listener list
   * and mapper. Limit 20 with offset 40 returns the 41st to 60th rows of the room.
   */
  public override fun selectMessagesByChatRoomId(
    chatRoomId: Long,
    limit: Long,
    offset: Long
  ): Query<Messages> = PagedQuery(1376723366, selectMessagesByChatRoomId,
      "selectMessagesByChatRoomId", chatRoomId, limit, offset,
      SelectMessagesByChatRoomIdCursorMapper(SelectMessagesByChatRoomIdRowMapper, this))

  /**
   * Same paging as selectMessagesByChatRoomId; only the mapper, identifier and listener list
   * differ.
   */
  public override fun selectMessagesByChatRoomIdPaged(
    chatRoomId: Long,
    limit: Long,
    offset: Long
  ): Query<Messages> = PagedQuery(106861872, selectMessagesByChatRoomIdPaged,
      "selectMessagesByChatRoomIdPaged", chatRoomId, limit, offset,
      SelectMessagesByChatRoomIdPagedCursorMapper(selectMessagesByChatRoomIdPagedMessagesFactory,
      this))

  public override fun selectMessagesBySenderId(senderId: String): Query<Messages> =
      SelectMessagesBySenderIdQuery(senderId,
      SelectMessagesBySenderIdCursorMapper(selectMessagesBySenderIdMessagesFactory, this))

  /**
   * count(*) always yields exactly one row, so getLong(0) is never null, and a room with no
   * messages gives 0. It counts chatMessageTable directly rather than messages.
   */
  public override fun coutMessagesForRoom(chatRoomId: Long): Query<Long> =
      ChatRoomIdQuery(1022562558, coutMessagesForRoom, "coutMessagesForRoom",
      "SELECT count(*) FROM chatMessageTable WHERE chatRoomId = ?", chatRoomId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The eleven values are bound in the statement's column order, and the three Booleans go in as 1
   * or 0. REPLACE lets a message stored again, for instance with seen now true, overwrite the row
   * it clashes with on a unique key.
   */
  public override fun insertMessage(chatMessageTable: ChatMessageTable): Unit {
    driver.execute(1391290049, """
    |REPLACE INTO chatMessageTable(message, messageId, timestamp, senderId, chatRoomId, seen,
    |    resourceId, quotedMessageId, senderUrl, internal, hidden)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 11) {
      bindString(1, chatMessageTable.message)
      bindLong(2, chatMessageTable.messageId)
      bindLong(3, chatMessageTable.timestamp)
      bindString(4, chatMessageTable.senderId)
      bindLong(5, chatMessageTable.chatRoomId)
      bindLong(6, if (chatMessageTable.seen) 1L else 0L)
      bindString(7, chatMessageTable.resourceId)
      bindString(8, chatMessageTable.quotedMessageId)
      bindString(9, chatMessageTable.senderUrl)
      bindLong(10, if (chatMessageTable.internal_) 1L else 0L)
      bindLong(11, if (chatMessageTable.hidden) 1L else 0L)
    }
    notifyQueries(1391290049, messageQueries)
  }

  /**
   * Removes the row with this messageId; an id that is not stored changes nothing but still
   * notifies.
   */
  public override fun deleteMessageByMessageId(messageId: Long): Unit {
    driver.execute(922506652, "DELETE FROM chatMessageTable WHERE messageId = ?", 1) {
      bindLong(1, messageId)
    }
    notifyQueries(922506652, messageQueries)
  }

  public override fun deleteMessagesByChatRoomId(chatRoomId: Long): Unit {
    driver.execute(948888715, "DELETE FROM chatMessageTable WHERE chatRoomId = ?", 1) {
      bindLong(1, chatRoomId)
    }
    notifyQueries(948888715, messageQueries)
  }

  public override fun deleteAllMessages(): Unit {
    // Binds no parameters, hence the count 0.
    driver.execute(730888030, "DELETE FROM chatMessageTable", 0)
    notifyQueries(730888030, messageQueries)
  }

  /**
   * A lambda, so the lists are joined at notify time and include queries that gained listeners
   * after construction. A select added later needs its list here, or its listeners miss writes.
   */
  private val messageQueries: () -> List<Query<*>> = {
    database.chatMessageTableQueries.selectAllMessages +
        database.chatMessageTableQueries.selectAllMessagesByChatRoomId +
        database.chatMessageTableQueries.selectLastMessageForRoom +
        database.chatMessageTableQueries.selectMessageMessageId +
        database.chatMessageTableQueries.selectMessagesByChatRoomAfterMessageId +
        database.chatMessageTableQueries.selectMessagesByChatRoomId +
        database.chatMessageTableQueries.selectMessagesByChatRoomIdPaged +
        database.chatMessageTableQueries.selectMessagesBySenderId +
        database.chatMessageTableQueries.selectUnseenMessagesByChatRoomId +
        database.chatMessageTableQueries.coutMessagesForRoom
  }

  /**
   * Serves every select whose SQL has one placeholder for the room id. identifier and sql must
   * belong together, since the driver can cache the prepared statement under the identifier.
   */
  private inner class ChatRoomIdQuery<out T : Any>(
    private val identifier: Int,
    queries: MutableList<Query<*>>,
    private val label: String,
    private val sql: String,
    public val chatRoomId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(identifier, sql, 1) {
      bindLong(1, chatRoomId)
    }

    /**
     * label lets several selects share this class while each still reports its own name.
     */
    public override fun toString(): String = "ChatMessageTable.sq:$label"
  }

  /**
   * Binds chatRoomId, limit and offset to the three placeholders in that order. The SQL is fixed
   * here, so both paged selects run the same text under different identifiers.
   */
  private inner class PagedQuery<out T : Any>(
    private val identifier: Int,
    queries: MutableList<Query<*>>,
    private val label: String,
    public val chatRoomId: Long,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(identifier, """
    |SELECT * FROM messages
    |WHERE chatRoomId = ?
    |LIMIT ? OFFSET ?
    """.trimMargin(), 3) {
      bindLong(1, chatRoomId)
      bindLong(2, limit)
      bindLong(3, offset)
    }

    public override fun toString(): String = "ChatMessageTable.sq:$label"
  }

  /**
   * Keeps messageId so each execution binds it afresh.
   */
  private inner class SelectMessageMessageIdQuery<out T : Any>(
    public val messageId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectMessageMessageId, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-2120487476,
        "SELECT * FROM messages WHERE messageId = ?", 1) {
      bindLong(1, messageId)
    }

    public override fun toString(): String = "ChatMessageTable.sq:selectMessageMessageId"
  }

  /**
   * Binds chatRoomId first and messageId second, matching the order of the placeholders.
   */
  private inner class SelectMessagesByChatRoomAfterMessageIdQuery<out T : Any>(
    public val chatRoomId: Long,
    public val messageId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectMessagesByChatRoomAfterMessageId, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1643052291,
        "SELECT * FROM messages WHERE chatRoomId = ? AND messageId > ?", 2) {
      bindLong(1, chatRoomId)
      bindLong(2, messageId)
    }

    public override fun toString(): String =
        "ChatMessageTable.sq:selectMessagesByChatRoomAfterMessageId"
  }

  /**
   * The only select here keyed by a String; a sender with no messages gives an empty result.
   */
  private inner class SelectMessagesBySenderIdQuery<out T : Any>(
    public val senderId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectMessagesBySenderId, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(887343034,
        "SELECT * FROM messages WHERE senderId = ?", 1) {
      bindString(1, senderId)
    }

    public override fun toString(): String = "ChatMessageTable.sq:selectMessagesBySenderId"
  }
}
