/*
 * Reads menu items from menuItems and writes them to menuItemTable, with point-of-interest details
 * written separately to pointOfInterestTable. Every select comes in two forms. One takes a
 * 25-parameter mapper whose arguments cover the menu item columns followed by the nullable
 * point-of-interest columns; the other passes a factory to get MenuItems. Each write, including
 * the point-of-interest ones, notifies all four select lists, so open menu queries re-run after a
 * change to either table.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.MenuItemType
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import com.ixberia.cmf.mp.model.enums.poi.Country
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import daldebex.MenuItemTable
import daldebex.MenuItems
import daldebex.MenuTableQueries
import daldebex.PointOfInterestTable
import kotlin.jvm.functions.FunctionN

internal class MenuTableQueriesImpl(
  internal val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), MenuTableQueries {
  internal val selectMenuItemById: MutableList<Query<*>> = copyOnWriteList()

  internal val selectMenuItemByParentId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectMenuItemByParentIdPaged: MutableList<Query<*>> = copyOnWriteList()

  internal val selectMenuItemByReferencedContainerId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * This list is not part of menuItemQueries, so no write here signals listeners of
   * lastInsertedRowId.
   */
  internal val lastInsertedRowId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Binds id into StringQuery with MenuItemByIdCursorReader as the row mapper. The cast to
   * (SqlCursor) -> T is unchecked, so a reader that yields another type only fails where a result
   * is used.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <T : Any> selectMenuItemById(id: String, mapper: (
    rowId: Long,
    id: String,
    ordinal: Long,
    title: String?,
    subtitle: String?,
    image: String?,
    parentId: String,
    menuStyle: MenuStyle?,
    icons: List<Icon>?,
    color: String?,
    targetContainerId: String?,
    enabled: Boolean,
    type: MenuItemType,
    progress: Float?,
    uuidReference: String,
    rowId_: Long?,
    itemId: String?,
    country: Country?,
    city: String?,
    postalCode: String?,
    street: String?,
    addressAddition: String?,
    latitude: Double?,
    longitude: Double?,
    altitude: Double?
  ) -> T): Query<T> = StringQuery(1111033313, selectMenuItemById, "selectMenuItemById",
      "SELECT * FROM menuItems WHERE id = ?", id,
      MenuItemByIdCursorReader(mapper, this) as (SqlCursor) -> T)

  /**
   * Passes MenuItemByIdFactory::invoke to the generic form, so both forms run the same SQL and
   * share one listener list.
   */
  public override fun selectMenuItemById(id: String): Query<MenuItems> = selectMenuItemById(id,
      MenuItemByIdFactory::invoke)

  @Suppress("UNCHECKED_CAST")
  public override fun <T : Any> selectMenuItemByParentId(parentId: String, mapper: (
    rowId: Long,
    id: String,
    ordinal: Long,
    title: String?,
    subtitle: String?,
    image: String?,
    parentId: String,
    menuStyle: MenuStyle?,
    icons: List<Icon>?,
    color: String?,
    targetContainerId: String?,
    enabled: Boolean,
    type: MenuItemType,
    progress: Float?,
    uuidReference: String,
    rowId_: Long?,
    itemId: String?,
    country: Country?,
    city: String?,
    postalCode: String?,
    street: String?,
    addressAddition: String?,
    latitude: Double?,
    longitude: Double?,
    altitude: Double?
  ) -> T): Query<T> = StringQuery(-1617540976, selectMenuItemByParentId,
      "selectMenuItemByParentId", "SELECT * FROM menuItems WHERE parentId = ?", parentId,
      MenuItemByParentIdCursorReader(mapper, this) as (SqlCursor) -> T)

  public override fun selectMenuItemByParentId(parentId: String): Query<MenuItems> =
      selectMenuItemByParentId(parentId, MenuItemByParentIdFactory::invoke)

  /**
   * Works like the parentId lookup but paged, with limit and offset bound after parentId. Without
   * ORDER BY, the SQL does not fix which rows land on which page. For example, limit 20 with
   * offset 40 skips 40 matching rows and returns up to the next 20.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <T : Any> selectMenuItemByParentIdPaged(
    parentId: String,
    limit: Long,
    offset: Long,
    mapper: (
      rowId: Long,
      id: String,
      ordinal: Long,
      title: String?,
      subtitle: String?,
      image: String?,
      parentId: String,
      menuStyle: MenuStyle?,
      icons: List<Icon>?,
      color: String?,
      targetContainerId: String?,
      enabled: Boolean,
      type: MenuItemType,
      progress: Float?,
      uuidReference: String,
      rowId_: Long?,
      itemId: String?,
      country: Country?,
      city: String?,
      postalCode: String?,
      street: String?,
      addressAddition: String?,
      latitude: Double?,
      longitude: Double?,
      altitude: Double?
    ) -> T
  ): Query<T> = SelectMenuItemByParentIdPagedQuery(parentId, limit, offset,
      MenuItemByParentIdPagedCursorReader(mapper, this) as (SqlCursor) -> T)

  public override fun selectMenuItemByParentIdPaged(
    parentId: String,
    limit: Long,
    offset: Long
  ): Query<MenuItems> = selectMenuItemByParentIdPaged(parentId, limit, offset,
      MenuItemByParentIdPagedFactory::invoke)

  /**
   * Unlike the other overloads, this one casts the mapper to FunctionN<Any> before
   * MenuItemCursorMapper receives it. On the JVM, a Kotlin function type with more than 22
   * parameters, such as this 25-parameter one, is a FunctionN, so the cast holds.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <T : Any> selectMenuItemByReferencedContainerId(targetContainerId: String,
      mapper: (
    rowId: Long,
    id: String,
    ordinal: Long,
    title: String?,
    subtitle: String?,
    image: String?,
    parentId: String,
    menuStyle: MenuStyle?,
    icons: List<Icon>?,
    color: String?,
    targetContainerId: String?,
    enabled: Boolean,
    type: MenuItemType,
    progress: Float?,
    uuidReference: String,
    rowId_: Long?,
    itemId: String?,
    country: Country?,
    city: String?,
    postalCode: String?,
    street: String?,
    addressAddition: String?,
    latitude: Double?,
    longitude: Double?,
    altitude: Double?
  ) -> T): Query<T> = StringQuery(1071387649, selectMenuItemByReferencedContainerId,
      "selectMenuItemByReferencedContainerId", "SELECT * FROM menuItems WHERE targetContainerId = ?",
      targetContainerId, MenuItemCursorMapper(mapper as FunctionN<Any>, this) as (SqlCursor) -> T)

  public override fun selectMenuItemByReferencedContainerId(targetContainerId: String):
      Query<MenuItems> = selectMenuItemByReferencedContainerId(targetContainerId,
      MenuItemsFactory::invoke)

  /**
   * REPLACE deletes any row that clashes on a uniqueness constraint and then inserts the new one.
   * Only menuItemTable is written here; point-of-interest data goes through
   * insertPointOfInterestItem.
   */
  public override fun insertMenuItem(menuItemTable: MenuItemTable): Unit {
    driver.execute(724263697, """
    |REPLACE INTO menuItemTable(id, ordinal, title, subtitle, image, parentId, menuStyle, icons,
    |    color, targetContainerId, enabled, type, progress, uuidReference)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 14) {
      bindString(1, menuItemTable.id)
      bindLong(2, menuItemTable.ordinal)
      bindString(3, menuItemTable.title)
      bindString(4, menuItemTable.subtitle)
      bindString(5, menuItemTable.image)
      bindString(6, menuItemTable.parentId)
      // menuStyle and icons bind NULL when absent. Only present values go through the adapters.
      bindString(7, menuItemTable.menuStyle?.let {
          database.menuItemTableAdapter.menuStyleAdapter.encode(it) })
      bindString(8, menuItemTable.icons?.let { database.menuItemTableAdapter.iconsAdapter.encode(it) })
      bindString(9, menuItemTable.color)
      bindString(10, menuItemTable.targetContainerId)
      bindLong(11, if (menuItemTable.enabled) 1L else 0L)
      bindString(12, database.menuItemTableAdapter.typeAdapter.encode(menuItemTable.type))
      // progress is widened from Float, so 0.1f is stored as 0.10000000149011612, not 0.1.
      bindDouble(13, menuItemTable.progress?.toDouble())
      bindString(14, menuItemTable.uuidReference)
    }
    notifyQueries(724263697, menuItemQueries)
  }

  public override fun insertPointOfInterestItem(pointOfInterestTable: PointOfInterestTable): Unit {
    // PointOfInterestItemBinder fills the nine placeholders. This write notifies the menu item
    // lists because their rows carry the point-of-interest columns.
    driver.execute(-2127981263, """
    |REPLACE INTO pointOfInterestTable(itemId, country, city, postalCode, street, addressAddition,
    |    latitude, longitude, altitude)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 9, PointOfInterestItemBinder(pointOfInterestTable, this))
    notifyQueries(-2127981263, menuItemQueries)
  }

  /**
   * Per SQLite, gives the rowid of the last successful insert or REPLACE on the connection that
   * runs it, or 0 if there was none.
   */
  public override fun lastInsertedRowId(): Query<Long> = Query(-202058832, lastInsertedRowId,
      driver, "MenuTable.sq", "lastInsertedRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  public override fun deleteById(id: String): Unit {
    driver.execute(1649617464, "DELETE FROM menuItemTable WHERE id = ?", 1) {
      bindString(1, id)
    }
    notifyQueries(1649617464, menuItemQueries)
  }

  /**
   * Deletes only menuItemTable rows; this statement does not touch pointOfInterestTable.
   */
  public override fun deleteMenuItemsWithParentId(parentId: String): Unit {
    driver.execute(1487337770, "DELETE FROM menuItemTable WHERE parentId = ?", 1) {
      bindString(1, parentId)
    }
    notifyQueries(1487337770, menuItemQueries)
  }

  public override fun deleteAllMenuItems(): Unit {
    driver.execute(-525935277, "DELETE FROM menuItemTable", 0)
    notifyQueries(-525935277, menuItemQueries)
  }

  /**
   * Clears only point-of-interest data, yet notifies the menu item lists, since menuItems queries
   * return those columns.
   */
  public override fun deleteAllPointOfInterestITems(): Unit {
    driver.execute(531282229, "DELETE FROM pointOfInterestTable", 0)
    notifyQueries(531282229, menuItemQueries)
  }

  /**
   * Evaluated on each notify through database.menuTableQueries, so it collects queries that joined
   * the lists after construction. lastInsertedRowId is left out.
   */
  private val menuItemQueries: () -> List<Query<*>> = {
    database.menuTableQueries.selectMenuItemById +
        database.menuTableQueries.selectMenuItemByParentId +
        database.menuTableQueries.selectMenuItemByParentIdPaged +
        database.menuTableQueries.selectMenuItemByReferencedContainerId
  }

  /**
   * Binds one String to the single placeholder of the SQL passed in. It serves the lookups by id,
   * parentId and targetContainerId, each with its own list and label.
   */
  private inner class StringQuery<out T : Any>(
    private val identifier: Int,
    queries: MutableList<Query<*>>,
    private val label: String,
    private val sql: String,
    public val value: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(identifier, sql, 1) {
      bindString(1, value)
    }

    public override fun toString(): String = "MenuTable.sq:$label"
  }

  private inner class SelectMenuItemByParentIdPagedQuery<out T : Any>(
    public val parentId: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectMenuItemByParentIdPaged, mapper) {
    /**
     * Binds parentId, limit and offset in that order, matching the three placeholders.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-494449949, """
    |SELECT * FROM menuItems
    |WHERE parentId = ?
    |LIMIT ? OFFSET ?
    """.trimMargin(), 3) {
      bindString(1, parentId)
      bindLong(2, limit)
      bindLong(3, offset)
    }

    public override fun toString(): String = "MenuTable.sq:selectMenuItemByParentIdPaged"
  }
}
