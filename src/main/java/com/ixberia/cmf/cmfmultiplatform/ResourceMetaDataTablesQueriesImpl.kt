/*
 * Reads and writes resource metadata: base rows (mime type, type, parent id), dimension rows
 * (width, height) tied to a base row through baseRef, and a metaData result looked up by parent
 * id. Each selectMetaDataByParentId() Query registers in the selectMetaDataByParentId list, and
 * every write here notifies that list afterwards so live queries re-run. The two delete methods
 * work in a transaction and clear dimension rows before base rows, because the dimension rows are
 * found through the base rows. A caller linking a dimension row to a base row needs the base row's
 * rowid, which lastInsertedRowId() can supply right after insertBaseMetaData.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import daldebex.BaseMetaDataTable
import daldebex.DimensionMetaDataTable
import daldebex.MetaData
import daldebex.ResourceMetaDataTablesQueries

internal class ResourceMetaDataTablesQueriesImpl(
  private val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ResourceMetaDataTablesQueries {
  /**
   * Listener list handed to each Query that lastInsertedRowId() creates.
   */
  internal val lastInsertedRowId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for selectMetaDataByParentId queries; all four writes below notify this list.
   */
  internal val selectMetaDataByParentId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * SQLite's last_insert_rowid() gives the rowid of the latest successful insert on the same
   * connection. It gives 0 if there was none, so the value is never null. Run it right after the
   * insert whose id is needed, for example inside the same transaction.
   */
  public override fun lastInsertedRowId(): Query<Long> = Query(2025624929, lastInsertedRowId,
      driver, "ResourceMetaDataTables.sq", "lastInsertedRowId", "SELECT last_insert_rowid()") {
      cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Maps columns by position: 0 is the id, 1 the mime type, 2 the encoded type decoded through the
   * base table's adapter, and 3 the parent id. Columns 4 to 7 are read without !!, so they may be
   * null.
   */
  public override fun selectMetaDataByParentId(parentId: String): Query<MetaData> =
      SelectMetaDataByParentIdQuery(parentId) { cursor ->
    MetaData(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      database.baseMetaDataTableAdapter.typeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getLong(7)
    )
  }

  public override fun insertBaseMetaData(baseMetaDataTable: BaseMetaDataTable): Unit {
    // REPLACE removes a row that clashes with the new one on a unique constraint before inserting,
    // so a re-inserted row can get a new rowid.
    driver.execute(1881323158, """
    |REPLACE INTO baseMetaDataTable(mimeType, type, parentId)
    |VALUES (?, ?, ?)
    """.trimMargin(), 3) {
      bindString(1, baseMetaDataTable.mimeType)
      // The type is stored as the adapter's String form; selectMetaDataByParentId decodes it with
      // the same adapter.
      bindString(2, database.baseMetaDataTableAdapter.typeAdapter.encode(baseMetaDataTable.type))
      bindString(3, baseMetaDataTable.parentId)
    }
    notifyQueries(1881323158, {database.resourceMetaDataTablesQueries.selectMetaDataByParentId})
  }

  public override fun insertDimensionMetaData(dimensionMetaDataTable: DimensionMetaDataTable):
      Unit {
    driver.execute(-52166532, """
    |REPLACE INTO dimensionMetaDataTable(width, height, baseRef)
    |VALUES (?, ?, ?)
    """.trimMargin(), 3) {
      bindLong(1, dimensionMetaDataTable.width)
      bindLong(2, dimensionMetaDataTable.height)
      // baseRef must be a rowid of baseMetaDataTable; deleteMetaDataByParentId finds dimension
      // rows only through that link.
      bindLong(3, dimensionMetaDataTable.baseRef)
    }
    notifyQueries(-52166532, {database.resourceMetaDataTablesQueries.selectMetaDataByParentId})
  }

  public override fun deleteMetaDataByParentId(parentId: String): Unit {
    transaction {
      // Dimension rows go first: the subquery finds them through base rows with this parentId, so
      // deleting the base rows first would leave them behind.
      driver.execute(-1859249273, """
      |DELETE FROM dimensionMetaDataTable
      |WHERE baseRef IN (SELECT rowId FROM baseMetaDataTable WHERE parentId = ?)
      """.trimMargin(), 1) {
        bindString(1, parentId)
      }
      driver.execute(-433509615, "DELETE FROM baseMetaDataTable WHERE parentId = ?", 1) {
        bindString(1, parentId)
      }
    }
    // Notifies once, after the transaction, so observers see both deletes together.
    notifyQueries(-433509615, {database.resourceMetaDataTablesQueries.selectMetaDataByParentId})
  }

  public override fun deleteAllMetaData(): Unit {
    transaction {
      driver.execute(-1287659997, "DELETE FROM dimensionMetaDataTable", 0)
      driver.execute(-1002901835, "DELETE FROM baseMetaDataTable", 0)
    }
    notifyQueries(-1002901835, {database.resourceMetaDataTablesQueries.selectMetaDataByParentId})
  }

  /**
   * Keeps parentId so that every re-execution after a notification runs the same lookup again.
   */
  private inner class SelectMetaDataByParentIdQuery<out T : Any>(
    public val parentId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectMetaDataByParentId, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1174905850,
        "SELECT * FROM metaData WHERE parentId = ?", 1) {
      bindString(1, parentId)
    }

    public override fun toString(): String = "ResourceMetaDataTables.sq:selectMetaDataByParentId"
  }
}
