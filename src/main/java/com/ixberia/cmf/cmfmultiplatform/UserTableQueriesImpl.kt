/*
 * Runs the SQL for the user table through a SqlDriver and wraps each read as an observable
 * SQLDelight Query. Each read keeps its listener list in a copy-on-write field, and the Query
 * objects it returns are bound to that list. Each write executes its statement, then calls
 * notifyQueries with the user and chat message listener lists, so their observers re-run. The
 * mapper overloads turn cursor columns into caller types, while the no-mapper overloads pass
 * UserTableFactory to get UserTable rows.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

import daldebex.UserTable
import daldebex.UserTableQueries

internal class UserTableQueriesImpl(
  private val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), UserTableQueries {
  /**
   * Holds the listeners of lastInsetedRowId queries; no write here includes this list when
   * notifying, so inserts do not re-run its observers.
   */
  internal val lastInsetedRowId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectUserByParentId: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllUsers: MutableList<Query<*>> = copyOnWriteList()

  internal val getUserById: MutableList<Query<*>> = copyOnWriteList()

  internal val getUserByName: MutableList<Query<*>> = copyOnWriteList()

  /**
   * last_insert_rowid() is scoped to the connection, so the result reflects the latest insert on
   * the connection running this query; with no insert yet SQLite returns 0, and the !! relies on
   * that column never being null.
   */
  override fun lastInsetedRowId(): Query<Long> = Query(451988491, lastInsetedRowId, driver, "UserTable.sq",
      "lastInsetedRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The returned query object keeps parentId, so every re-execution after a notification filters
   * by that same value.
   */
  override fun <T : Any> selectUserByParentId(parentId: String?, mapper: (
    rowId: Long,
    id: String,
    name: String?,
    parentId_: String?,
    profilePictureResourceId: String?
  ) -> T): Query<T> = SelectUserByParentIdQuery(parentId, SelectUserRowMapper(mapper))

  override fun selectUserByParentId(parentId: String?): Query<UserTable> = selectUserByParentId(parentId, UserTableFactory)

  /**
   * The unfiltered SELECT * leaves the mapper's five parameters dependent on the column order of
   * userTable.
   */
  override fun <T : Any> getAllUsers(mapper: (
    rowId: Long,
    id: String,
    name: String?,
    parentId: String?,
    profilePictureResourceId: String?
  ) -> T): Query<T> = Query(-857692671, getAllUsers, driver, "UserTable.sq", "getAllUsers", """
  |SELECT
  |    *
  |FROM userTable""".trimMargin(), SelectUserRowMapper(mapper))

  override fun getAllUsers(): Query<UserTable> = getAllUsers(UserTableFactory)

  override fun <T : Any> getUserById(id: String, mapper: (
    rowId: Long,
    id_: String,
    name: String?,
    parentId: String?,
    profilePictureResourceId: String?
  ) -> T): Query<T> = GetUserByIdQuery(id, SelectUserRowMapper(mapper))

  override fun getUserById(id: String): Query<UserTable> = getUserById(id, UserTableFactory)

  override fun <T : Any> getUserByName(name: String?, mapper: (
    rowId: Long,
    id: String,
    name_: String?,
    parentId: String?,
    profilePictureResourceId: String?
  ) -> T): Query<T> = GetUserByNameQuery(name, SelectUserRowMapper(mapper))

  override fun getUserByName(name: String?): Query<UserTable> = getUserByName(name, UserTableFactory)

  /**
   * REPLACE makes this an upsert: when the new values clash with a unique key, SQLite deletes the
   * old row and inserts this one with a new rowid.
   */
  override fun insertUser(userTable: UserTable) {
    driver.execute(-17485312, """
    |REPLACE INTO
    |    userTable(id, name, profilePictureResourceId, parentId)
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4, InsertUserBinder(userTable))
    // Chat message listeners are notified alongside the user ones, so their observers also re-run
    // after a user write; the list is supplied through a lambda rather than built up front.
    notifyQueries(-17485312, {database.chatMessageTableQueries.selectMessagesBySenderId +
        database.chatMessageTableQueries.selectAllMessages +
        database.userTableQueries.getAllUsers +
        database.userTableQueries.selectUserByParentId +
        database.chatMessageTableQueries.selectMessageMessageId +
        database.chatMessageTableQueries.selectMessagesByChatRoomAfterMessageId +
        database.chatMessageTableQueries.selectLastMessageForRoom +
        database.chatMessageTableQueries.selectMessagesByChatRoomIdPaged +
        database.chatMessageTableQueries.selectMessagesByChatRoomId +
        database.chatMessageTableQueries.selectAllMessagesByChatRoomId +
        database.userTableQueries.getUserByName +
        database.chatMessageTableQueries.selectUnseenMessagesByChatRoomId +
        database.userTableQueries.getUserById})
  }

  /**
   * Deleting an id with no matching row changes nothing, but it still notifies every listed query.
   */
  override fun deleteUserById(id: String) {
    driver.execute(1945154276, """
        |DELETE
        |FROM userTable
        |WHERE id = ?
        """.trimMargin(), 1) {
      bindString(1, id)
    }
    notifyQueries(1945154276, {database.chatMessageTableQueries.selectMessagesBySenderId +
        database.chatMessageTableQueries.selectAllMessages +
        database.userTableQueries.getAllUsers +
        database.userTableQueries.selectUserByParentId +
        database.chatMessageTableQueries.selectMessageMessageId +
        database.chatMessageTableQueries.selectMessagesByChatRoomAfterMessageId +
        database.chatMessageTableQueries.selectLastMessageForRoom +
        database.chatMessageTableQueries.selectMessagesByChatRoomIdPaged +
        database.chatMessageTableQueries.selectMessagesByChatRoomId +
        database.chatMessageTableQueries.selectAllMessagesByChatRoomId +
        database.userTableQueries.getUserByName +
        database.chatMessageTableQueries.selectUnseenMessagesByChatRoomId +
        database.userTableQueries.getUserById})
  }

  /**
   * This statement has no parameters, so it needs no binder, and it notifies the same lists as the
   * other writes.
   */
  override fun deleteAllUsers() {
    driver.execute(-293808754, """
        |DELETE
        |FROM userTable
        """.trimMargin(), 0)
    notifyQueries(-293808754, {database.chatMessageTableQueries.selectMessagesBySenderId +
        database.chatMessageTableQueries.selectAllMessages +
        database.userTableQueries.getAllUsers +
        database.userTableQueries.selectUserByParentId +
        database.chatMessageTableQueries.selectMessageMessageId +
        database.chatMessageTableQueries.selectMessagesByChatRoomAfterMessageId +
        database.chatMessageTableQueries.selectLastMessageForRoom +
        database.chatMessageTableQueries.selectMessagesByChatRoomIdPaged +
        database.chatMessageTableQueries.selectMessagesByChatRoomId +
        database.chatMessageTableQueries.selectAllMessagesByChatRoomId +
        database.userTableQueries.getUserByName +
        database.chatMessageTableQueries.selectUnseenMessagesByChatRoomId +
        database.userTableQueries.getUserById})
  }

  /**
   * Listeners attach to the selectUserByParentId list, and each run of execute reads the current
   * table contents.
   */
  private inner class SelectUserByParentIdQuery<out T : Any>(public val parentId: String?, mapper: (SqlCursor) -> T) :
      Query<T>(selectUserByParentId, mapper) {
    /**
     * A null parentId gives "WHERE parentId IS ?" with null bound, which matches rows whose
     * parentId is NULL, whereas "= NULL" would match none. The SQL text varies with parentId, so
     * null is passed as the identifier rather than a fixed statement key.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM
    |userTable
    |WHERE parentId ${ if (parentId == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
      bindString(1, parentId)
    }

    override fun toString(): String = "UserTable.sq:selectUserByParentId"
  }

  private inner class GetUserByIdQuery<out T : Any>(public val id: String, mapper: (SqlCursor) -> T) :
      Query<T>(getUserById, mapper) {
    /**
     * The SQL text is fixed and id is non-null, so a constant identifier is used and "=" always
     * applies.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1381270359, """
    |SELECT
    |    *
    |FROM userTable
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, id)
    }

    override fun toString(): String = "UserTable.sq:getUserById"
  }

  private inner class GetUserByNameQuery<out T : Any>(public val name: String?, mapper: (SqlCursor) -> T) :
      Query<T>(getUserByName, mapper) {
    /**
     * As with parentId, a null name switches the SQL to IS, so rows with no name are found, and
     * the varying text means no fixed identifier.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT
    |    *
    |FROM userTable
    |WHERE name ${ if (name == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
      bindString(1, name)
    }

    override fun toString(): String = "UserTable.sq:getUserByName"
  }
}
