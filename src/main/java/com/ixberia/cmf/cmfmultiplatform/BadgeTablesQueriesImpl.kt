/*
 * Implements the badge table queries over a SqlDriver. Reads return Query objects that run SQL
 * against badgeTable and map each row's three columns (_id, id, count). Writes run their statement
 * directly, then call notifyQueries with the selectBadgeById, checkBadgeExistence and
 * selectAllBadges lists from the database object, so the queries in those lists are told the table
 * changed. No write notifies lastInsertedRowId.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import daldebex.BadgeTable
import daldebex.BadgeTablesQueries

internal class BadgeTablesQueriesImpl(
  private val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), BadgeTablesQueries {
  /**
   * Each list collects the live queries of one kind. A Query built with a list joins it, and
   * notifyQueries reads these lists to find listeners; copy-on-write lets them be iterated while
   * listeners are being added.
   */
  internal val lastInsertedRowId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllBadges: MutableList<Query<*>> = copyOnWriteList()

  internal val selectBadgeById: MutableList<Query<*>> = copyOnWriteList()

  internal val checkBadgeExistence: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Returns SQLite's last_insert_rowid(), the row id of the most recent insert on this connection,
   * for example after insertBadge.
   */
  public override fun lastInsertedRowId(): Query<Long> = Query(871195334, lastInsertedRowId,
      driver, "BadgeTables.sq", "lastInsertedRowId", "SELECT last_insert_rowid()", {
      cursor ->
    cursor.getLong(0)!!
  })

  /**
   * Columns are read by position as 0 = _id, 1 = id and 2 = count. Each getter uses `!!`, so a
   * NULL in any column throws while mapping.
   */
  public override fun <T : Any> selectAllBadges(mapper: (
    _id: Long,
    id: String,
    count: Long
  ) -> T): Query<T> = Query(-314374220, selectAllBadges, driver, "BadgeTables.sq",
      "selectAllBadges", """
  |SELECT * FROM
  |badgeTable
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  public override fun selectAllBadges(): Query<BadgeTable> = selectAllBadges { _id, id, count ->
    BadgeTable(
      _id,
      id,
      count
    )
  }

  /**
   * The query takes a parameter, so it uses a Query subclass whose execute binds id on every run
   * instead of a fixed SQL string.
   */
  public override fun <T : Any> selectBadgeById(id: String, mapper: (
    _id: Long,
    id: String,
    count: Long
  ) -> T): Query<T> = SelectBadgeByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  public override fun selectBadgeById(id: String): Query<BadgeTable> = selectBadgeById(id) { _id,
      id_, count ->
    BadgeTable(
      _id,
      id_,
      count
    )
  }

  /**
   * Selects only the id column. An empty result means no badge has that id.
   */
  public override fun checkBadgeExistence(id: String): Query<String> = CheckBadgeExistenceQuery(id) { cursor ->
    cursor.getString(0)!!
  }

  public override fun deleteAllBadges() {
    driver.execute(1011485669, """DELETE FROM
        |badgeTable""".trimMargin(), 0)
    // Notification comes after the statement has run, so queries that re-read on notice see the
    // deleted rows gone.
    notifyQueries(1011485669) {
      database.badgeTablesQueries.selectBadgeById +
          database.badgeTablesQueries.checkBadgeExistence +
          database.badgeTablesQueries.selectAllBadges
    }
  }

  public override fun deleteBadgeById(id: String) {
    driver.execute(-235131959, """
        |DELETE FROM
        |badgeTable
        |WHERE id = ?""".trimMargin(), 1) {
          bindString(1, id)
        }
    notifyQueries(-235131959) {
      database.badgeTablesQueries.selectBadgeById +
          database.badgeTablesQueries.checkBadgeExistence +
          database.badgeTablesQueries.selectAllBadges
    }
  }

  public override fun insertBadge(badgeTable: BadgeTable) {
    // _id is not in the column list and is never bound here. If id is under a unique constraint,
    // REPLACE deletes the conflicting row and inserts a new one instead of failing.
    driver.execute(399612681, """REPLACE INTO badgeTable(id, count)
        |VALUES (?, ?)""".trimMargin(), 2) {
          bindString(1, badgeTable.id)
          bindLong(2, badgeTable.count)
        }
    notifyQueries(399612681) {
      database.badgeTablesQueries.selectBadgeById +
          database.badgeTablesQueries.checkBadgeExistence +
          database.badgeTablesQueries.selectAllBadges
    }
  }

  /**
   * Declared inner so it can use the outer driver, and passing the outer selectBadgeById list
   * registers each instance for write notifications.
   */
  private inner class SelectBadgeByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectBadgeById, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-1560991848, """
    |SELECT * FROM
    |badgeTable
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(1, id)
    }

    public override fun toString(): String = "BadgeTables.sq:selectBadgeById"
  }

  private inner class CheckBadgeExistenceQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(checkBadgeExistence, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-1517244250,
        "SELECT id FROM badgeTable WHERE id = ?", 1) {
      bindString(1, id)
    }

    public override fun toString(): String = "BadgeTables.sq:checkBadgeExistence"
  }
}
