/*
 * Stores filter definitions in filterInfoTable and their values in filterValueTable, linked by
 * filterInfoRef. Writes to filterInfoTable notify only the two info lists, and writes to
 * filterValueTable notify only the value list. A listener on one table is therefore not re-run by
 * changes to the other, and the lastInsertedRowId list is in neither set.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import daldebex.FilterInfoTable
import daldebex.FilterTablesQueries
import daldebex.FilterValueTable

internal class FilterTablesQueriesImpl(
  private val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), FilterTablesQueries {
  /**
   * No write here notifies this list, so a listener on lastInsertedRowId is never signalled. Run
   * the query again after the insert it should follow.
   */
  internal val lastInsertedRowId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllFilterInfos: MutableList<Query<*>> = copyOnWriteList()

  internal val selectFilterInfoById: MutableList<Query<*>> = copyOnWriteList()

  internal val selectFilterValueByFilterInfoRef: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Per SQLite, returns the rowid of the last successful insert on the connection that runs it, or
   * 0 if there was none. A REPLACE counts as an insert.
   */
  public override fun lastInsertedRowId(): Query<Long> = Query(1598005929, lastInsertedRowId,
      driver, "FilterTables.sq", "lastInsertedRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  public override fun selectAllFilterInfos(): Query<FilterInfoTable> = Query(-997674440,
      selectAllFilterInfos, driver, "FilterTables.sq", "selectAllFilterInfos",
      "SELECT * FROM filterInfoTable ORDER BY ordinal ASC", filterInfoMapper)

  public override fun selectFilterInfoById(id: String): Query<FilterInfoTable> =
      SelectFilterInfoByIdQuery(id, filterInfoMapper)

  /**
   * Values come back sorted by ordinal. Column 2 is the only nullable column; a NULL anywhere else
   * throws at the !!.
   */
  public override fun selectFilterValueByFilterInfoRef(filterInfoRef: Long):
      Query<FilterValueTable> = SelectFilterValueByFilterInfoRefQuery(filterInfoRef) { cursor ->
    FilterValueTable(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!
    )
  }

  public override fun insertFilterInfo(filterInfoTable: FilterInfoTable): Unit {
    driver.execute(-1298966019, """
    |REPLACE INTO filterInfoTable(name, multiSelect, ordinal, id)
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      bindString(1, filterInfoTable.name)
      // Stored as 1 or 0. filterInfoMapper turns it back with == 1L.
      bindLong(2, if (filterInfoTable.multiSelect) 1L else 0L)
      bindLong(3, filterInfoTable.ordinal)
      bindString(4, filterInfoTable.id)
    }
    notifyQueries(-1298966019, {database.filterTablesQueries.selectAllFilterInfos +
        database.filterTablesQueries.selectFilterInfoById})
  }

  public override fun insertFilterValue(filterValueTable: FilterValueTable): Unit {
    driver.execute(722274474, """
    |REPLACE INTO filterValueTable(id, color, ordinal, displayName, queryParam, filterInfoRef)
    |VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
      bindString(1, filterValueTable.id)
      bindString(2, filterValueTable.color)
      bindLong(3, filterValueTable.ordinal)
      bindString(4, filterValueTable.displayName)
      bindString(5, filterValueTable.queryParam)
      bindLong(6, filterValueTable.filterInfoRef)
    }
    // Only the value query is notified, so an info query that is already open does not re-run when
    // values change.
    notifyQueries(722274474, {database.filterTablesQueries.selectFilterValueByFilterInfoRef})
  }

  public override fun deleteAllFilterInfo(): Unit {
    driver.execute(-1691349598, "DELETE FROM filterInfoTable", 0)
    notifyQueries(-1691349598, {database.filterTablesQueries.selectAllFilterInfos +
        database.filterTablesQueries.selectFilterInfoById})
  }

  public override fun deleteAllFilterValue(): Unit {
    driver.execute(-789518437, "DELETE FROM filterValueTable", 0)
    notifyQueries(-789518437, {database.filterTablesQueries.selectFilterValueByFilterInfoRef})
  }

  /**
   * Reads five columns by position. multiSelect is true only for exactly 1, so a stored 2 and a
   * stored 0 both read as false.
   */
  private val filterInfoMapper: (SqlCursor) -> FilterInfoTable = { cursor ->
    FilterInfoTable(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!! == 1L,
      cursor.getLong(3)!!,
      cursor.getString(4)!!
    )
  }

  /**
   * Returns every row with the given id and registers in selectFilterInfoById.
   */
  private inner class SelectFilterInfoByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectFilterInfoById, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-976725492,
        "SELECT * FROM filterInfoTable WHERE id = ?", 1) {
      bindString(1, id)
    }

    public override fun toString(): String = "FilterTables.sq:selectFilterInfoById"
  }

  private inner class SelectFilterValueByFilterInfoRefQuery<out T : Any>(
    public val filterInfoRef: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectFilterValueByFilterInfoRef, mapper) {
    /**
     * filterInfoRef is the only bound value, and matching rows are ordered ascending by ordinal.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1199158853, """
    |SELECT * FROM filterValueTable
    |WHERE filterInfoRef = ?
    |ORDER BY ordinal ASC
    """.trimMargin(), 1) {
      bindLong(1, filterInfoRef)
    }

    public override fun toString(): String = "FilterTables.sq:selectFilterValueByFilterInfoRef"
  }
}
