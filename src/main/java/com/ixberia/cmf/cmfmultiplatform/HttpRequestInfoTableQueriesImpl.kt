/*
 * Persists HTTP request descriptions in httpRequestInfoTable, keyed by rowId and grouped by
 * parentId. The two lookups by parentId share ParentIdQuery, and the list query is capped by a
 * bound LIMIT. Every write notifies those three lists through httpRequestInfoQueries, but
 * lastInsertedRowId is not in that set. After an insert with rowId 0, lastInsertedRowId on the
 * same connection gives the id SQLite assigned.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import daldebex.HttpRequestInfoTable
import daldebex.HttpRequestInfoTableQueries

internal class HttpRequestInfoTableQueriesImpl(
  private val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), HttpRequestInfoTableQueries {
  internal val lastInsertedRowId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllHttpRequestInfos: MutableList<Query<*>> = copyOnWriteList()

  internal val selectHttpRequestInfoByParentId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectRowIdByParentId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Per SQLite, gives the rowid of the last successful insert on the running connection, or 0 if
   * there was none. No write here notifies its list.
   */
  public override fun lastInsertedRowId(): Query<Long> = Query(-876158657, lastInsertedRowId,
      driver, "HttpRequestInfoTable.sq", "lastInsertedRowId", "SELECT last_insert_rowid()") {
      cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The limit bounds only the count; without ORDER BY, the SQL does not fix which rows come back.
   * Per SQLite, a negative limit means no limit and 0 returns nothing.
   */
  public override fun selectAllHttpRequestInfos(limit: Long): Query<HttpRequestInfoTable> =
      SelectAllHttpRequestInfosQuery(limit, httpRequestInfoMapper)

  public override fun selectHttpRequestInfoByParentId(parentId: String):
      Query<HttpRequestInfoTable> = ParentIdQuery(-1425909413, selectHttpRequestInfoByParentId,
      "selectHttpRequestInfoByParentId", "SELECT * FROM httpRequestInfoTable WHERE parentId = ?",
      parentId, httpRequestInfoMapper)

  /**
   * Returns one rowId for each row with that parentId, so several matching rows give several
   * values.
   */
  public override fun selectRowIdByParentId(parentId: String): Query<Long> =
      ParentIdQuery(2038665804, selectRowIdByParentId, "selectRowIdByParentId",
      "SELECT rowId FROM httpRequestInfoTable WHERE parentId = ?", parentId) { cursor ->
    cursor.getLong(0)!!
  }

  public override fun insertHttpRequestInfoTable(httpRequestInfoTable: HttpRequestInfoTable):
      Unit {
    // A rowId of 0 becomes NULL, so the row gets a new id; a stored rowId replaces that row.
    driver.execute(-1283010951, """
    |REPLACE INTO httpRequestInfoTable(rowId, url, httpMethod, parentId, mediaType)
    |VALUES (nullif(?, 0), ?, ?, ?, ?)
    """.trimMargin(), 5) {
      // For example, rowId 0 binds 0, nullif turns it into NULL and SQLite assigns a fresh id.
      // rowId 42 stays 42 and replaces row 42 if that row exists.
      bindLong(1, httpRequestInfoTable.rowId)
      bindString(2, httpRequestInfoTable.url)
      bindString(3,
          database.httpRequestInfoTableAdapter.httpMethodAdapter.encode(httpRequestInfoTable.httpMethod))
      bindString(4, httpRequestInfoTable.parentId)
      bindString(5, httpRequestInfoTable.mediaType)
    }
    notifyQueries(-1283010951, httpRequestInfoQueries)
  }

  /**
   * Removes every request for the parent. If nothing matches, nothing changes, but listeners are
   * still notified.
   */
  public override fun deleteHttpRequestInfoByParentId(parentId: String): Unit {
    driver.execute(-1406837184, "DELETE FROM httpRequestInfoTable WHERE parentId = ?", 1) {
      bindString(1, parentId)
    }
    notifyQueries(-1406837184, httpRequestInfoQueries)
  }

  public override fun deleteAllHttpRequestInfos(): Unit {
    driver.execute(2129053353, "DELETE FROM httpRequestInfoTable", 0)
    notifyQueries(2129053353, httpRequestInfoQueries)
  }

  private val httpRequestInfoQueries: () -> List<Query<*>> = {
    database.httpRequestInfoTableQueries.selectAllHttpRequestInfos +
        database.httpRequestInfoTableQueries.selectHttpRequestInfoByParentId +
        database.httpRequestInfoTableQueries.selectRowIdByParentId
  }

  /**
   * Reads five columns by position. mediaType at column 4 is the only nullable one, and httpMethod
   * is decoded by the same adapter that encoded it.
   */
  private val httpRequestInfoMapper: (SqlCursor) -> HttpRequestInfoTable = { cursor ->
    HttpRequestInfoTable(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      database.httpRequestInfoTableAdapter.httpMethodAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)
    )
  }

  private inner class SelectAllHttpRequestInfosQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectAllHttpRequestInfos, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1325603256,
        "SELECT * FROM httpRequestInfoTable LIMIT ?", 1) {
      bindLong(1, limit)
    }

    public override fun toString(): String = "HttpRequestInfoTable.sq:selectAllHttpRequestInfos"
  }

  /**
   * Shared by both parentId lookups. It binds parentId to the single placeholder of the SQL it was
   * given and registers in the list it was given.
   */
  private inner class ParentIdQuery<out T : Any>(
    private val identifier: Int,
    queries: MutableList<Query<*>>,
    private val label: String,
    private val sql: String,
    public val parentId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(identifier, sql, 1) {
      bindString(1, parentId)
    }

    public override fun toString(): String = "HttpRequestInfoTable.sq:$label"
  }
}
