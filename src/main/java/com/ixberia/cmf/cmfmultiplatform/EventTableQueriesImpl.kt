/*
 * Keeps rows of baseEventTable with one select, one insert and a delete-all. Both writes notify
 * the select's listener list.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import daldebex.BaseEventTable
import daldebex.EventTableQueries

internal class EventTableQueriesImpl(
  private val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), EventTableQueries {
  internal val selectBaseEvents: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Maps column 0 as a Long that the insert does not set and column 1 as the uuid. A NULL in
   * either column throws at the !!.
   */
  public override fun selectBaseEvents(): Query<BaseEventTable> = Query(1850726661,
      selectBaseEvents, driver, "EventTable.sq", "selectBaseEvents",
      "SELECT * FROM baseEventTable") { cursor ->
    BaseEventTable(
      cursor.getLong(0)!!,
      cursor.getString(1)!!
    )
  }

  public override fun insertBaseEvent(baseEventTable: BaseEventTable): Unit {
    // A plain INSERT, not REPLACE. A row that breaks a uniqueness constraint makes the statement
    // fail instead of overwriting the existing row.
    driver.execute(-1141955694, "INSERT INTO baseEventTable(uuid) VALUES (?)", 1) {
      bindString(1, baseEventTable.uuid)
    }
    notifyQueries(-1141955694, {database.eventTableQueries.selectBaseEvents})
  }

  public override fun deleteBaseEvents(): Unit {
    driver.execute(1651048598, "DELETE FROM baseEventTable", 0)
    notifyQueries(1651048598, {database.eventTableQueries.selectBaseEvents})
  }
}
