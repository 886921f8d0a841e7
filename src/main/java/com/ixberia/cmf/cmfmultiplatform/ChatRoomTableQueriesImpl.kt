/*
 * Reads and writes chatRoomTable rows through the SQL driver. Each select returns a Query tied to
 * one of five lists. A Query joins its list when a caller listens to it, and every insert, update
 * or delete here runs its statement and then passes all five lists to notifyQueries, so those
 * listeners re-run. Inside a transaction, TransacterImpl holds these notifications until the
 * transaction commits. The three lookups by chatRoomId share one Query subclass that differs only
 * in identifier, list, label and SQL.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import daldebex.ChatRoomTable
import daldebex.ChatRoomTableQueries

internal class ChatRoomTableQueriesImpl(
  internal val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ChatRoomTableQueries {
  /**
   * Queries that currently have listeners register in this list. chatRoomQueries joins it with the
   * four lists below so that any write reaches all of them.
   */
  internal val selectAllChatRooms: MutableList<Query<*>> = copyOnWriteList()

  internal val selectChatRoomByChatRoomId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectChatRoomsByContainerId: MutableList<Query<*>> = copyOnWriteList()

  internal val checkExistenceOfChatRoomById: MutableList<Query<*>> = copyOnWriteList()

  internal val selectChatRoomNameByRoomId: MutableList<Query<*>> = copyOnWriteList()

  public override fun selectAllChatRooms(): Query<ChatRoomTable> = Query(-1280500661,
      selectAllChatRooms, driver, "ChatRoomTable.sq", "selectAllChatRooms",
      "SELECT * FROM chatRoomTable", AllChatRoomsCursorMapper(::ChatRoomTable, this))

  public override fun selectChatRoomByChatRoomId(chatRoomId: Long): Query<ChatRoomTable> =
      ChatRoomIdQuery(-1027017485, selectChatRoomByChatRoomId, "selectChatRoomByChatRoomId",
      "SELECT * FROM chatRoomTable WHERE chatRoomId = ?", chatRoomId,
      ChatRoomByIdCursorMapper(::ChatRoomTable, this))

  public override fun selectChatRoomsByContainerId(containerId: String): Query<ChatRoomTable> =
      SelectChatRoomsByContainerIdQuery(containerId,
      ChatRoomsByContainerIdCursorMapper(::ChatRoomTable, this))

  /**
   * An absent room gives an empty result, not a value. The !! only fires if a matched row holds
   * NULL in chatRoomId.
   */
  public override fun checkExistenceOfChatRoomById(chatRoomId: Long): Query<Long> =
      ChatRoomIdQuery(1692355087, checkExistenceOfChatRoomById, "checkExistenceOfChatRoomById",
      "SELECT chatRoomId FROM chatRoomTable WHERE chatRoomId = ?", chatRoomId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * A matched row whose name is NULL makes the !! throw a NullPointerException while mapping.
   */
  public override fun selectChatRoomNameByRoomId(chatRoomId: Long): Query<String> =
      ChatRoomIdQuery(1694649533, selectChatRoomNameByRoomId, "selectChatRoomNameByRoomId",
      "SELECT name FROM chatRoomTable WHERE chatRoomId = ?", chatRoomId) { cursor ->
    cursor.getString(0)!!
  }

  public override fun insertChatRoom(chatRoomTable: ChatRoomTable): Unit {
    // REPLACE first deletes any row the new one would clash with on a uniqueness constraint and
    // then inserts. Calling it again for a stored room therefore overwrites the row rather than
    // failing.
    driver.execute(-749001722, """
    |REPLACE INTO chatRoomTable(type, name, subtitle, chatRoomId, creationDate, lastUpdated,
    |    containerId, latestMessagePreview, lastReadMessageId, lastMessageId, fetchNewURL,
    |    fetchMessagesURL, membersURL, sendURL, setSeenURL, disabled, memberIds, imageId,
    |    isTicketChatroom)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 19) {
      bindString(1, database.chatRoomTableAdapter.typeAdapter.encode(chatRoomTable.type))
      bindString(2, chatRoomTable.name)
      bindString(3, chatRoomTable.subtitle)
      bindLong(4, chatRoomTable.chatRoomId)
      // Null dates bind SQL NULL. Only non-null values go through the adapters, which turn them
      // into the stored Long.
      bindLong(5, chatRoomTable.creationDate?.let {
          database.chatRoomTableAdapter.creationDateAdapter.encode(it) })
      bindLong(6, chatRoomTable.lastUpdated?.let {
          database.chatRoomTableAdapter.lastUpdatedAdapter.encode(it) })
      bindString(7, chatRoomTable.containerId)
      bindString(8, chatRoomTable.latestMessagePreview)
      bindString(9, chatRoomTable.lastReadMessageId)
      bindString(10, chatRoomTable.lastMessageId)
      bindString(11, chatRoomTable.fetchNewURL)
      bindString(12, chatRoomTable.fetchMessagesURL)
      bindString(13, chatRoomTable.membersURL)
      bindString(14, chatRoomTable.sendURL)
      bindString(15, chatRoomTable.setSeenURL)
      // Booleans are stored as 1 or 0.
      bindLong(16, if (chatRoomTable.disabled) 1L else 0L)
      bindString(17, chatRoomTable.memberIds?.let {
          database.chatRoomTableAdapter.memberIdsAdapter.encode(it) })
      bindString(18, chatRoomTable.imageId)
      bindLong(19, if (chatRoomTable.isTicketChatroom) 1L else 0L)
    }
    // Runs after the write, so listeners re-query rows that already include the change.
    notifyQueries(-749001722, chatRoomQueries)
  }

  public override fun insertMemberIdsByChatRoomId(memberIds: List<String>?, chatRoomId: Long):
      Unit {
    // The UPDATE touches only rows with a matching chatRoomId. If none matches, nothing changes,
    // yet listeners are still notified. InsertMemberIdsBinder fills both placeholders.
    driver.execute(-694130136, "UPDATE chatRoomTable SET memberIds = ? WHERE chatRoomId = ?", 2,
        InsertMemberIdsBinder(memberIds, chatRoomId, this))
    notifyQueries(-694130136, chatRoomQueries)
  }

  public override fun deleteChatRoomByChatRoomId(chatRoomId: Long): Unit {
    driver.execute(-1471598114, "DELETE FROM chatRoomTable WHERE chatRoomId = ?", 1) {
      bindLong(1, chatRoomId)
    }
    notifyQueries(-1471598114, chatRoomQueries)
  }

  /**
   * Removes every room that shares the containerId, not just one.
   */
  public override fun deleteChatRoomByContainerId(containerId: String): Unit {
    driver.execute(2070488469, "DELETE FROM chatRoomTable WHERE containerId = ?", 1) {
      bindString(1, containerId)
    }
    notifyQueries(2070488469, chatRoomQueries)
  }

  public override fun deletAllChatRooms(): Unit {
    driver.execute(1075286893, "DELETE FROM chatRoomTable", 0)
    notifyQueries(1075286893, chatRoomQueries)
  }

  /**
   * The lambda is evaluated on each notify, so queries that joined a list after construction are
   * included. The lists are read through database.chatRoomTableQueries.
   */
  private val chatRoomQueries: () -> List<Query<*>> = {
    database.chatRoomTableQueries.selectAllChatRooms +
        database.chatRoomTableQueries.selectChatRoomByChatRoomId +
        database.chatRoomTableQueries.selectChatRoomsByContainerId +
        database.chatRoomTableQueries.checkExistenceOfChatRoomById +
        database.chatRoomTableQueries.selectChatRoomNameByRoomId
  }

  /**
   * One Query type serves the three chatRoomId lookups. execute binds the id to the single
   * placeholder of whichever SQL was passed in, and the query registers in the list it was given,
   * so its notifications follow that list.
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

    public override fun toString(): String = "ChatRoomTable.sq:$label"
  }

  /**
   * Same pattern as ChatRoomIdQuery, but tied to selectChatRoomsByContainerId and bound to a
   * String.
   */
  private inner class SelectChatRoomsByContainerIdQuery<out T : Any>(
    public val containerId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectChatRoomsByContainerId, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(159488672,
        "SELECT * FROM chatRoomTable WHERE containerId = ?", 1) {
      bindString(1, containerId)
    }

    public override fun toString(): String = "ChatRoomTable.sq:selectChatRoomsByContainerId"
  }
}
