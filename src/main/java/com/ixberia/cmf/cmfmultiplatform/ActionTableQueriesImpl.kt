/*
 * Implements the generated action queries on top of a SqlDriver. Read methods return Query objects
 * that run SQL against the actions view or baseActionTable, and write methods run REPLACE or
 * DELETE statements on baseActionTable or one of six per-type tables. Each read kind keeps its own
 * list of live queries, and every write calls notifyQueries with the lists whose results it can
 * change, so observers re-run. Writes to baseActionTable notify all four read lists, while writes
 * to a per-type table notify only selectAllActions and selectActionByParentId. Enum columns of the
 * base table are encoded through the database's adapters before binding.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.action.ActivationType
import com.ixberia.cmf.mp.model.enums.action.DisplayType
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.action.ScanTypes
import com.ixberia.cmf.mp.model.enums.action.Type
import com.ixberia.cmf.mp.model.enums.system.AuthType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

import daldebex.ActionTableQueries
import daldebex.Actions
import daldebex.BaseActionTable
import daldebex.CallActionTable
import daldebex.ContainerActionTable
import daldebex.DynamicRestActionTable
import daldebex.RestActionTable
import daldebex.ScanActionTable
import daldebex.WebActionTable
import kotlin.jvm.functions.FunctionN

/**
 * Inherits transaction support from TransacterImpl over the same driver, so callers can group
 * several of these writes in one transaction. The database reference supplies the column adapters
 * and is how the notifyQueries lambdas reach the listener lists.
 */
internal class ActionTableQueriesImpl(
  internal val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ActionTableQueries {
  /**
   * One listener list per read query. Each Query built below registers its listeners in the
   * matching list. Copy-on-write semantics let a notification iterate a list while queries are
   * added or removed. No write in this class notifies lastInsertedRowId.
   */
  internal val lastInsertedRowId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllActions: MutableList<Query<*>> = copyOnWriteList()

  internal val selectActionByParentId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectUuidReferenceByParentId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectRowIdByParentId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * last_insert_rowid() is tracked per connection and gives the rowid of the most recent
   * successful insert on it, including rows written by REPLACE, or 0 if there was none. The !!
   * holds because the function always returns an integer.
   */
  override fun lastInsertedRowId(): Query<Long> = Query(-1524558474, lastInsertedRowId, driver, "ActionTable.sq", "lastInsertedRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Arguments are read by column position from SELECT *. Reordering or adding columns in the
   * actions view silently shifts every value.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> selectAllActions(mapper: (
    rowId: Long,
    name: String,
    type: Type,
    parentId: String?,
    icon: Icon,
    displayType: DisplayType,
    uuidReferenece: String,
    rowIdWeb: Long?,
    uri: String?,
    baseRef: Long?,
    authType: AuthType?,
    rowIdCall: Long?,
    phoneNumber: String?,
    baseRef_: Long?,
    rowIdDynamicRest: Long?,
    title: String?,
    currentValue: String?,
    baseRef__: Long?,
    rowIdRest: Long?,
    baseRef___: Long?,
    confirmationText: String?,
    validUntil: String?,
    validFrom: String?,
    activationType: ActivationType?,
    rowIdContainer: Long?,
    baseRef____: Long?,
    rowIdScan: Long?,
    baseRef_____: Long?,
    scanTypes: List<ScanTypes>?,
    regex: String?
  ) -> T): Query<T> = Query(-1078517175, selectAllActions, driver, "ActionTable.sq", "selectAllActions", """
  |SELECT *
  |FROM actions""".trimMargin(), SelectAllActionsMapper(mapper as FunctionN<Any?>, this) as (SqlCursor) -> T)

  /**
   * Convenience overload that passes the Actions constructor as the mapper, so each row becomes
   * one Actions built from the 30 columns in declaration order.
   */
  override fun selectAllActions(): Query<Actions> = selectAllActions(::Actions)

  /**
   * On the JVM a function type with more than 22 parameters is a FunctionN, which explains the
   * unchecked cast. The result is a SelectActionByParentIdQuery, which rebuilds its SQL for the
   * given parentId on every execute.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> selectActionByParentId(parentId: String?, mapper: (
    rowId: Long,
    name: String,
    type: Type,
    parentId: String?,
    icon: Icon,
    displayType: DisplayType,
    uuidReferenece: String,
    rowIdWeb: Long?,
    uri: String?,
    baseRef: Long?,
    authType: AuthType?,
    rowIdCall: Long?,
    phoneNumber: String?,
    baseRef_: Long?,
    rowIdDynamicRest: Long?,
    title: String?,
    currentValue: String?,
    baseRef__: Long?,
    rowIdRest: Long?,
    baseRef___: Long?,
    confirmationText: String?,
    validUntil: String?,
    validFrom: String?,
    activationType: ActivationType?,
    rowIdContainer: Long?,
    baseRef____: Long?,
    rowIdScan: Long?,
    baseRef_____: Long?,
    scanTypes: List<ScanTypes>?,
    regex: String?
  ) -> T): Query<T> = SelectActionByParentIdQuery(parentId, SelectActionByParentIdMapper(mapper as FunctionN<Any?>, this) as (SqlCursor) -> T)

  /**
   * Same as the other overload, with Actions as the row type.
   */
  override fun selectActionByParentId(parentId: String?): Query<Actions> = selectActionByParentId(parentId, ::Actions)

  /**
   * Selects only uuidReferenece from matching base rows. The !! relies on that column being
   * non-null, matching its String type in the mapper signatures above.
   */
  override fun selectUuidReferenceByParentId(parentId: String?): Query<String> = SelectUuidReferenceByParentIdQuery(parentId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Passing null selects the base rows whose parentId is NULL, because the query switches to IS
   * for that case.
   */
  override fun selectRowIdByParentId(parentId: String?): Query<Long> = SelectRowIdByParentIdQuery(parentId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * If the new row conflicts on a unique or primary key, REPLACE deletes the existing row and
   * inserts a fresh one, so the stored row can get a new rowid.
   */
  override fun insertBaseAction(baseActionTable: BaseActionTable) {
    driver.execute(1529231377, """
        |REPLACE INTO baseActionTable(name, type, parentId, icon, displayType, uuidReferenece)
        |VALUES (?, ?, ?, ?, ?, ?)""".trimMargin(), 6) {
          // Bind indices are 1-based and must follow the column order in the statement. The enums
          // type, icon and displayType are stored as their adapter-encoded strings.
          bindString(1, baseActionTable.name)
          bindString(2, database.baseActionTableAdapter.typeAdapter.encode(baseActionTable.type))
          bindString(3, baseActionTable.parentId)
          bindString(4, database.baseActionTableAdapter.iconAdapter.encode(baseActionTable.icon))
          bindString(5, database.baseActionTableAdapter.displayTypeAdapter.encode(baseActionTable.displayType))
          bindString(6, baseActionTable.uuidReferenece)
        }
    // A base row feeds all four read queries: the actions view and both baseActionTable
    // projections. For that reason every list is notified.
    notifyQueries(1529231377, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectRowIdByParentId + database.actionTableQueries.selectActionByParentId + database.actionTableQueries.selectUuidReferenceByParentId})
  }

  /**
   * The parameter count of 2 must equal the number of placeholders in the statement.
   */
  override fun insertCallAction(callActionTable: CallActionTable) {
    driver.execute(-359461410, """
        |REPLACE INTO callActionTable(phoneNumber, baseRef)
        |VALUES (?, ?)""".trimMargin(), 2, InsertCallActionBinder(callActionTable))
    // Per-type tables are read only through the actions view, so only the two view queries are
    // notified. selectUuidReferenceByParentId and selectRowIdByParentId read baseActionTable
    // alone.
    notifyQueries(-359461410, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  /**
   * The web, rest and scan binders also receive this instance. Those are the three tables that
   * hold the authType, activationType and scanTypes columns.
   */
  override fun insertWebAction(webActionTable: WebActionTable) {
    driver.execute(360899008, """
        |REPLACE INTO webActionTable(uri, baseRef, authType)
        |VALUES (?, ?, ?)""".trimMargin(), 3, InsertWebActionBinder(webActionTable, this))
    notifyQueries(360899008, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  override fun insertContainerAction(containerActionTable: ContainerActionTable) {
    driver.execute(1821828269, """
        |REPLACE INTO containerActionTable(baseRef)
        |VALUES (?)""".trimMargin(), 1, InsertContainerActionBinder(containerActionTable))
    notifyQueries(1821828269, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  override fun insertRestAction(restActionTable: RestActionTable) {
    driver.execute(172785364, """
        |REPLACE INTO restActionTable(baseRef, confirmationText, validFrom, validUntil, activationType)
        |VALUES (?, ?, ?, ?, ?)""".trimMargin(), 5, InsertRestActionBinder(restActionTable, this))
    notifyQueries(172785364, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  override fun insertDynamicRestAction(dynamicRestActionTable: DynamicRestActionTable) {
    driver.execute(-1801071137, """
        |REPLACE INTO dynamicRestActionTable(baseRef, title, currentValue)
        |VALUES (?, ?, ?)""".trimMargin(), 3, InsertDynamicRestActionBinder(dynamicRestActionTable))
    notifyQueries(-1801071137, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  override fun insertScanAction(scanActionTable: ScanActionTable) {
    driver.execute(1255311037, """REPLACE INTO scanActionTable(baseRef, regex, scanTypes) VALUES (?, ?, ?)""", 3, InsertScanActionBinder(scanActionTable, this))
    notifyQueries(1255311037, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  /**
   * The comparison is chosen at runtime. For parentId null the SQL becomes WHERE parentId IS ?
   * bound to NULL, which matches rows with a NULL parentId. For "p1" it becomes WHERE parentId =
   * ?. A plain = would never match NULL. Because the SQL text varies, execute gets no statement
   * identifier.
   */
  override fun deleteBaseActionByParentId(parentId: String?) {
    driver.execute(null, """
    |DELETE FROM baseActionTable
    |WHERE parentId ${ if (parentId == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
          bindString(1, parentId)
        }
    // Removing base rows can change all four read queries, so the same four lists are notified as
    // for insertBaseAction.
    notifyQueries(607551935, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectRowIdByParentId + database.actionTableQueries.selectActionByParentId + database.actionTableQueries.selectUuidReferenceByParentId})
  }

  /**
   * Deletes the per-type row that references the given base rowid. The delete methods for the
   * other five per-type tables work the same way, and each notifies only the two view queries.
   */
  override fun deleteWebActionByBaseRef(baseRef: Long) {
    driver.execute(-275732419, """
        |DELETE FROM webActionTable
        |WHERE baseRef = ?""".trimMargin(), 1, DeleteWebActionBaseRefBinder(baseRef))
    notifyQueries(-275732419, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  override fun deleteCallActionByBaseRef(baseRef: Long) {
    driver.execute(-1911605445, """
        |DELETE FROM callActionTable
        |WHERE baseRef = ?""".trimMargin(), 1, DeleteCallActionBaseRefBinder(baseRef))
    notifyQueries(-1911605445, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  override fun deleteDynamicRestActionByBaseRef(baseRef: Long) {
    driver.execute(2056541438, """
        |DELETE FROM dynamicRestActionTable
        |WHERE baseRef = ?""".trimMargin(), 1, DeleteDynamicRestActionBaseRefBinder(baseRef))
    notifyQueries(2056541438, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  override fun deleteRestActionByBaseRef(baseRef: Long) {
    driver.execute(-293176571, """
        |DELETE FROM restActionTable
        |WHERE baseRef = ?""".trimMargin(), 1, DeleteRestActionBaseRefBinder(baseRef))
    notifyQueries(-293176571, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  override fun deleteContainerActionByBaseRef(baseRef: Long) {
    driver.execute(-1258585488, """
        |DELETE FROM containerActionTable
        |WHERE baseRef = ?""".trimMargin(), 1, DeleteContainerActionBaseRefBinder(baseRef))
    notifyQueries(-1258585488, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  override fun deleteScanActionByBaseRef(baseRef: Long) {
    driver.execute(1034963260, """
        |DELETE FROM scanActionTable
        |WHERE baseRef = ?""".trimMargin(), 1, DeleteScanActionBaseRefBinder(baseRef))
    notifyQueries(1034963260, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  /**
   * This statement touches only baseActionTable. The per-type tables have their own deleteAll
   * methods below.
   */
  override fun deleteAllActions() {
    driver.execute(1368433720, """DELETE FROM baseActionTable""", 0)
    notifyQueries(1368433720, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectRowIdByParentId + database.actionTableQueries.selectActionByParentId + database.actionTableQueries.selectUuidReferenceByParentId})
  }

  /**
   * A parameter count of 0 with no binder means the statement runs without arguments.
   */
  override fun deleteAllWebAction() {
    driver.execute(-1065099483, """DELETE FROM webActionTable""", 0)
    notifyQueries(-1065099483, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  override fun deleteAllCallAction() {
    driver.execute(-1615741671, """DELETE FROM callActionTable""", 0)
    notifyQueries(-1615741671, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  override fun deleteAllDynamicRestAction() {
    driver.execute(1616485956, """DELETE FROM dynamicRestActionTable""", 0)
    notifyQueries(1616485956, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  override fun deleteAllRestAction() {
    driver.execute(-1083494897, """DELETE FROM restActionTable""", 0)
    notifyQueries(-1083494897, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  override fun deleteAllContainerAction() {
    driver.execute(1056670290, """DELETE FROM containerActionTable""", 0)
    notifyQueries(1056670290, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  override fun deleteAllScanAction() {
    driver.execute(-969224, """DELETE FROM scanActionTable""", 0)
    notifyQueries(-969224, {database.actionTableQueries.selectAllActions + database.actionTableQueries.selectActionByParentId})
  }

  /**
   * Keeps parentId so each execute can pick IS or = for it. Passing the selectActionByParentId
   * list to Query is what makes the write methods above re-notify observers of this query.
   */
  private inner class SelectActionByParentIdQuery<out T : Any>(
    public val parentId: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectActionByParentId, mapper) {
    /**
     * DISTINCT removes result rows that are identical in every column of the view. The identifier
     * is null because the SQL text depends on parentId.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT DISTINCT *
    |FROM actions
    |WHERE parentId ${ if (parentId == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
          bindString(1, parentId)
        }

    /**
     * Gives the source file and query name wherever the query is printed.
     */
    override fun toString(): String = "ActionTable.sq:selectActionByParentId"
  }

  private inner class SelectUuidReferenceByParentIdQuery<out T : Any>(
    public val parentId: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectUuidReferenceByParentId, mapper) {
    /**
     * Uses the same IS or = switch. Only uuidReferenece is selected, so the mapper reads it at
     * column 0.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, "SELECT uuidReferenece FROM baseActionTable WHERE parentId ${ if (parentId == null) "IS" else "=" } ?", 1) {
          bindString(1, parentId)
        }

    override fun toString(): String = "ActionTable.sq:selectUuidReferenceByParentId"
  }

  private inner class SelectRowIdByParentIdQuery<out T : Any>(
    public val parentId: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectRowIdByParentId, mapper) {
    /**
     * In SQLite, rowId names the implicit row identifier unless the table declares its own column
     * of that name. The mapper reads it at column 0 with getLong.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, "SELECT rowId FROM baseActionTable WHERE parentId ${ if (parentId == null) "IS" else "=" } ?", 1) {
          bindString(1, parentId)
        }

    override fun toString(): String = "ActionTable.sq:selectRowIdByParentId"
  }
}
