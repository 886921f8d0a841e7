/*
 * Stores and lists entry points in entryPointTable. Both selects share entryPointMapper, and each
 * is tied to its own listener list. Each of the three writes runs its statement and then notifies
 * both lists, so any open entry-point query re-runs after an insert or delete.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import daldebex.EntryPointTable
import daldebex.EntryPointTablesQueries

internal class EntryPointTablesQueriesImpl(
  private val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), EntryPointTablesQueries {
  internal val selectAllEntryPoints: MutableList<Query<*>> = copyOnWriteList()

  internal val selectEntryPointByOrdinal: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Rows come back in ascending ordinal order. Rows with equal ordinals have no defined order
   * among themselves.
   */
  public override fun selectAllEntryPoints(): Query<EntryPointTable> = Query(1472589806,
      selectAllEntryPoints, driver, "EntryPointTables.sq", "selectAllEntryPoints",
      "SELECT * FROM entryPointTable ORDER BY ordinal ASC", entryPointMapper)

  public override fun selectEntryPointByOrdinal(ordinal: Int): Query<EntryPointTable> =
      SelectEntryPointByOrdinalQuery(ordinal, entryPointMapper)

  public override fun insertEntryPoint(entryPointTable: EntryPointTable): Unit {
    driver.execute(214550155, """
    |REPLACE INTO entryPointTable(id, label, ordinal, moduleType, icon)
    |VALUES (?, ?, ?, ?, ?)
    """.trimMargin(), 5) {
      bindString(1, entryPointTable.id)
      bindString(2, entryPointTable.label)
      // The Int ordinal is widened to Long for binding. The mapper narrows it back with toInt.
      bindLong(3, entryPointTable.ordinal.toLong())
      bindString(4, database.entryPointTableAdapter.moduleTypeAdapter.encode(entryPointTable.moduleType))
      bindString(5, database.entryPointTableAdapter.iconAdapter.encode(entryPointTable.icon))
    }
    notifyQueries(214550155, {database.entryPointTablesQueries.selectAllEntryPoints +
        database.entryPointTablesQueries.selectEntryPointByOrdinal})
  }

  public override fun deleteEntryPointById(id: String): Unit {
    driver.execute(-157549010, "DELETE FROM entryPointTable WHERE id = ?", 1) {
      bindString(1, id)
    }
    notifyQueries(-157549010, {database.entryPointTablesQueries.selectAllEntryPoints +
        database.entryPointTablesQueries.selectEntryPointByOrdinal})
  }

  public override fun deleteAllEntryPoints(): Unit {
    driver.execute(-1342152684, "DELETE FROM entryPointTable", 0)
    notifyQueries(-1342152684, {database.entryPointTablesQueries.selectAllEntryPoints +
        database.entryPointTablesQueries.selectEntryPointByOrdinal})
  }

  /**
   * Reads six columns by position while the insert names five, so it depends on the table's column
   * order, with a Long first. Every column must be non-null or !! throws. ordinal goes through
   * toInt, which keeps only the low 32 bits, so a stored 4294967297 reads back as 1.
   */
  private val entryPointMapper: (SqlCursor) -> EntryPointTable = { cursor ->
    EntryPointTable(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      database.entryPointTableAdapter.moduleTypeAdapter.decode(cursor.getString(4)!!),
      database.entryPointTableAdapter.iconAdapter.decode(cursor.getString(5)!!)
    )
  }

  private inner class SelectEntryPointByOrdinalQuery<out T : Any>(
    public val ordinal: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectEntryPointByOrdinal, mapper) {
    /**
     * Returns every row with the given ordinal, so duplicate ordinals give several results.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1169693232,
        "SELECT * FROM entryPointTable WHERE ordinal = ?", 1) {
      bindLong(1, ordinal.toLong())
    }

    public override fun toString(): String = "EntryPointTables.sq:selectEntryPointByOrdinal"
  }
}
