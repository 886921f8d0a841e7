/*
 * Runs the SQL for containerLinkTable. Read methods return Query objects whose execute sends a
 * SELECT through the driver. Write methods run a statement and then call notifyQueries with the
 * listener lists it affects, so live queries re-run after inserts and deletes. Rows are decoded by
 * lambdas that read columns by position into either a caller's mapper or the ContainerLinkTable
 * constructor.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

import daldebex.ContainerLinkTable
import daldebex.ContainerLinkTableQueries

internal class ContainerLinkTableQueriesImpl(
  private val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ContainerLinkTableQueries {
  /**
   * These lists hold listeners for queries made by the matching methods. A write only re-runs
   * queries whose list appears in its notify block.
   */
  internal val selectContainerLinkByParentId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllContainerLinks: MutableList<Query<*>> = copyOnWriteList()

  internal val selectuuidReferenceByParentId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * No write in this class notifies this list, so a lastInsertedRowId query is not refreshed by
   * notifyQueries.
   */
  internal val lastInsertedRowId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Keeps parentId so that every execute rebinds the same value.
   */
  private inner class SelectContainerLinkByParentIdQuery<out T : Any>(
    public val parentId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectContainerLinkByParentId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(502585189, """SELECT * FROM containerLinkTable WHERE parentId = ?""", 1) {
      bindString(1, parentId)
    }

    override fun toString(): String = "ContainerLinkTable.sq:selectContainerLinkByParentId"
  }

  private inner class SelectuuidReferenceByParentIdQuery<out T : Any>(
    public val parentId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectuuidReferenceByParentId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1247037178, """SELECT uuidReference FROM containerLinkTable WHERE parentId = ?""", 1) {
      bindString(1, parentId)
    }

    override fun toString(): String = "ContainerLinkTable.sq:selectuuidReferenceByParentId"
  }

  /**
   * Positions 0 to 5 follow SELECT *, so the table's column order must match the mapper's
   * parameter order. Only title and referenceBlockId may be null; a null in any other column
   * throws.
   */
  override fun <T : Any> selectContainerLinkByParentId(parentId: String, mapper: (
    rowId: Long,
    title: String?,
    referenceContainerId: String,
    referenceBlockId: String?,
    uuidReference: String,
    parentId: String
  ) -> T): Query<T> = SelectContainerLinkByParentIdQuery(parentId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }

  override fun selectContainerLinkByParentId(parentId: String): Query<ContainerLinkTable> =
      selectContainerLinkByParentId(parentId, ::ContainerLinkTable)

  /**
   * With no bind arguments, this select uses the Query constructor that takes the SQL text
   * directly.
   */
  override fun <T : Any> selectAllContainerLinks(mapper: (
    rowId: Long,
    title: String?,
    referenceContainerId: String,
    referenceBlockId: String?,
    uuidReference: String,
    parentId: String
  ) -> T): Query<T> = Query(-1573136825, selectAllContainerLinks, driver, "ContainerLinkTable.sq", "selectAllContainerLinks", "SELECT * FROM containerLinkTable") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }

  override fun selectAllContainerLinks(): Query<ContainerLinkTable> = selectAllContainerLinks(::ContainerLinkTable)

  /**
   * Reads only column 0 of the single-column SELECT; a null uuidReference throws.
   */
  override fun selectuuidReferenceByParentId(parentId: String): Query<String> = SelectuuidReferenceByParentIdQuery(parentId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * SQLite's last_insert_rowid() returns the rowid of the latest successful insert on the same
   * connection, or 0 if there was none.
   */
  override fun lastInsertedRowId(): Query<Long> = Query(-1021855983, lastInsertedRowId, driver, "ContainerLinkTable.sq", "lastInsertedRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  override fun insertContainerLink(containerLinkTable: ContainerLinkTable) {
    // REPLACE deletes any row that breaks a uniqueness constraint before inserting.
    // rowId is not bound, so the replacing row gets a newly assigned id.
    driver.execute(355725068, """REPLACE INTO containerLinkTable(title, parentId, referenceContainerId, referenceBlockId, uuidReference) VALUES (?, ?, ?, ?, ?)""", 5) {
          // Binding order follows the column list in the SQL, not the field order of
          // ContainerLinkTable. A null title or referenceBlockId is bound as SQL NULL.
          bindString(1, containerLinkTable.title)
          bindString(2, containerLinkTable.parentId)
          bindString(3, containerLinkTable.referenceContainerId)
          bindString(4, containerLinkTable.referenceBlockId)
          bindString(5, containerLinkTable.uuidReference)
        }
    // Listeners run only after execute returns, so re-run queries see the new row.
    notifyQueries(355725068) {
      database.containerLinkTableQueries.selectAllContainerLinks +
          database.containerLinkTableQueries.selectContainerLinkByParentId +
          database.containerLinkTableQueries.selectuuidReferenceByParentId
    }
  }

  override fun deleteAllContainerLinks() {
    driver.execute(1830295928, """DELETE FROM containerLinkTable""", 0)
    notifyQueries(1830295928) {
      database.containerLinkTableQueries.selectAllContainerLinks +
          database.containerLinkTableQueries.selectContainerLinkByParentId +
          database.containerLinkTableQueries.selectuuidReferenceByParentId
    }
  }

  /**
   * Every parentId listener is notified, including those for other parents, because the lists are
   * not keyed by parentId.
   */
  override fun deleteContainerLinkByParentId(parentId: String) {
    driver.execute(-1251724842, """DELETE FROM containerLinkTable WHERE parentId = ?""", 1) {
          bindString(1, parentId)
        }
    notifyQueries(-1251724842) {
      database.containerLinkTableQueries.selectAllContainerLinks +
          database.containerLinkTableQueries.selectContainerLinkByParentId +
          database.containerLinkTableQueries.selectuuidReferenceByParentId
    }
  }
}
