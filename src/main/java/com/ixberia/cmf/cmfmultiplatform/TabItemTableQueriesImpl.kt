/*
 * Provides SQLDelight-style data access for tabItemTable: one parameterized select that returns an
 * observable Query, plus an upsert and two deletes. Reads go through
 * SelectContainerLinkByParentIdQuery, which is built on the shared selectContainerLinkByParentId
 * listener list. Each write runs its statement through the driver, then calls notifyQueries with
 * that list so that live selects re-execute. The containerType and icon columns pass through the
 * database's tabItemTableAdapter in both directions.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

import daldebex.TabItemTable
import daldebex.TabItemTableQueries

internal class TabItemTableQueriesImpl(
  private val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TabItemTableQueries {
  /**
   * Listener registry shared by every live select, held in a copy-on-write list.
   */
  internal val selectContainerLinkByParentId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Indices follow the table's column order from SELECT *: name, ordinal, containerType, parentId,
   * icon, uuid. Only icon may be null; a null in any other column throws.
   */
  public override fun <T : Any> selectContainerLinkByParentId(parentId: String, mapper: (
    name: String,
    ordinal: Long,
    containerType: ContainerType,
    parentId: String,
    icon: Icon?,
    uuid: String
  ) -> T): Query<T> = SelectContainerLinkByParentIdQuery(parentId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      database.tabItemTableAdapter.containerTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)?.let { database.tabItemTableAdapter.iconAdapter.decode(it) },
      cursor.getString(5)!!
    )
  }

  /**
   * Default mapper that builds a TabItemTable. The name parentId_ avoids shadowing the method
   * parameter.
   */
  public override fun selectContainerLinkByParentId(parentId: String): Query<TabItemTable> =
      selectContainerLinkByParentId(parentId) { name, ordinal, containerType, parentId_, icon,
          uuid ->
    TabItemTable(
      name,
      ordinal,
      containerType,
      parentId_,
      icon,
      uuid
    )
  }

  public override fun insertTabItem(tabItemTable: TabItemTable) {
    // INSERT OR REPLACE makes this an upsert: a row that breaks a uniqueness constraint is
    // replaced rather than rejected. The integer is the statement's identifier and is reused in
    // notifyQueries.
    driver.execute(948759718, """INSERT OR REPLACE INTO tabItemTable(parentId, name, ordinal, containerType, icon, uuid)
        |VALUES (?, ?, ?, ?, ?, ?)""".trimMargin(), 6) {
          // Bind indices follow this column list, where parentId comes first, not the SELECT *
          // order used when reading.
          bindString(1, tabItemTable.parentId)
          bindString(2, tabItemTable.name)
          bindLong(3, tabItemTable.ordinal)
          bindString(4,
              database.tabItemTableAdapter.containerTypeAdapter.encode(tabItemTable.containerType))
          // A null icon binds SQL NULL; only non-null icons go through the adapter.
          bindString(5,
              tabItemTable.icon?.let { database.tabItemTableAdapter.iconAdapter.encode(it) })
          bindString(6, tabItemTable.uuid)
        }
    // Notifies every registered select whatever its parentId, because listeners are not keyed by
    // parameter.
    notifyQueries(948759718) { database.tabItemTableQueries.selectContainerLinkByParentId }
  }

  public override fun deleteTabItemByParentId(parentId: String) {
    // A parentId that has no rows deletes nothing, but the notify below still fires.
    driver.execute(1153280368, """DELETE FROM tabItemTable
        |WHERE parentId = ?""".trimMargin(), 1) {
          bindString(1, parentId)
        }
    notifyQueries(1153280368) { database.tabItemTableQueries.selectContainerLinkByParentId }
  }

  public override fun deleteAllTabItems() {
    // There are no parameters, so the bind count is zero and no binder is given.
    driver.execute(1353671200, """DELETE FROM tabItemTable""", 0)
    notifyQueries(1353671200) { database.tabItemTableQueries.selectContainerLinkByParentId }
  }

  private inner class SelectContainerLinkByParentIdQuery<out T : Any>(
    public val parentId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectContainerLinkByParentId, mapper) {
    /**
     * Runs on every execution, re-binding the stored parentId so that notified queries re-read the
     * current rows.
     */
    public override fun execute(): SqlCursor =
        driver.executeQuery(816905746, """SELECT * FROM tabItemTable
        |WHERE parentId = ?""".trimMargin(), 1) {
          bindString(1, parentId)
        }

    /**
     * Label naming the query's source file and query name.
     */
    public override fun toString(): String = "TabItemTable.sq:selectContainerLinkByParentId"
  }
}
