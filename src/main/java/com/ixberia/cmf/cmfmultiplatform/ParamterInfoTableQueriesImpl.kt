/*
 * Runs the SQL reads and writes for the parameter info table through a SqlDriver. Reads return
 * Query objects whose listeners are kept in shared lists. Each write runs its statement and then
 * calls notifyQueries with the select list, so live lookups by request reference learn that the
 * data changed. parameterType goes through the database's adapter in both directions, and required
 * is stored as 1 or 0.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.action.ParameterType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import daldebex.ParameterInfoTable
import daldebex.ParamterInfoTableQueries

internal class ParamterInfoTableQueriesImpl(
  private val database: CMFDatabaseImpl,
    private val driver: SqlDriver,
) : TransacterImpl(driver), ParamterInfoTableQueries {
  /**
   * Listener list handed to the Query that lastInsertedRowId builds.
   */
  internal val lastInsertedRowId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list shared by every select-by-reference Query. All three writes below name this
   * property in notifyQueries, which tells these listeners to re-query.
   */
  internal val selectParameterInfoByHttpRequestInfoReference: MutableList<Query<*>> = copyOnWriteList()

  /**
   * SQLite's last_insert_rowid() gives the rowId the connection inserted last, so call it after
   * insertParameterInfo on the same connection.
   */
  override fun lastInsertedRowId(): Query<Long> = Query(-1_236_769_854, lastInsertedRowId,
      driver, "ParamterInfoTable.sq", "lastInsertedRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Columns are read by position in the order rowId, key, parameterType, required, value,
   * httpRequestInfoReference. A NULL in any of them but value throws. "required" is true only for 1.
   */
  override fun <T : Any> selectParameterInfoByHttpRequestInfoReference(httpRequestInfoReference: String, mapper: (
      rowId: Long,
      key: String,
      parameterType: ParameterType,
      required: Boolean,
      value: String?,
      httpRequestInfoReference: String
  ) -> T): Query<T> = SelectParameterInfoByHttpRequestInfoReferenceQuery(httpRequestInfoReference)
      { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      database.parameterInfoTableAdapter.parameterTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!! == 1L,
      cursor.getString(4),
      cursor.getString(5)!!
    )
  }

  /**
   * Uses the ParameterInfoTable constructor as the mapper, so its six parameters must follow the
   * column order described above.
   */
  override fun selectParameterInfoByHttpRequestInfoReference(httpRequestInfoReference: String):
      Query<ParameterInfoTable> = selectParameterInfoByHttpRequestInfoReference(httpRequestInfoReference,
      ::ParameterInfoTable)

  override fun insertParameterInfo(parameterInfoTable: ParameterInfoTable) {
    // rowId is not in the column list. The new row's id comes from the database, not from
    // parameterInfoTable.rowId.
    driver.execute(1_930_459_993, """INSERT INTO parameterInfoTable(key, parameterType, required, value, httpRequestInfoReference) VALUES (?, ?, ?, ?, ?)""", 5) {
      bindString(1, parameterInfoTable.key)
      bindString(2, database.parameterInfoTableAdapter.parameterTypeAdapter.encode(parameterInfoTable.parameterType))
      // Written as 1 or 0; the select reads it back as true only for 1.
      bindLong(3, if (parameterInfoTable.required) 1L else 0L)
      bindString(4, parameterInfoTable.value)
      bindString(5, parameterInfoTable.httpRequestInfoReference)
    }
    notifyQueries(1_930_459_993) { database.paramterInfoTableQueries.selectParameterInfoByHttpRequestInfoReference }
  }

  /**
   * Listeners are notified even when no rows match.
   */
  override fun deleteParameterInfoByHttpRequestInfoReference(httpRequestInfoReference: String) {
    driver.execute(-494_904_556, """DELETE FROM parameterInfoTable WHERE httpRequestInfoReference = ?""",
        1) {
      bindString(1, httpRequestInfoReference)
    }
    notifyQueries(-494_904_556) { database.paramterInfoTableQueries.selectParameterInfoByHttpRequestInfoReference }
  }

  override fun deleteAllParamterInfos() {
    // Removes every row, whatever its reference, and notifies the same select listeners.
    driver.execute(1_743_334_816, """DELETE FROM parameterInfoTable""", 0)
    notifyQueries(1_743_334_816) { database.paramterInfoTableQueries.selectParameterInfoByHttpRequestInfoReference }
  }

  /**
   * Inner so that execute can reach the outer driver. Passing the select list to Query places its
   * listeners where the writes notify them.
   */
  private inner class SelectParameterInfoByHttpRequestInfoReferenceQuery<out T : Any>(
    public val httpRequestInfoReference: String,
    mapper: (com.squareup.sqldelight.db.SqlCursor) -> T
  ) : Query<T>(selectParameterInfoByHttpRequestInfoReference, mapper) {
    /**
     * Runs the SELECT again on each execute, bound to this query's reference.
     */
    override fun execute(): com.squareup.sqldelight.db.SqlCursor =
        driver.executeQuery(-1_240_857_949,
        """SELECT * FROM parameterInfoTable WHERE httpRequestInfoReference = ?""", 1) {
      bindString(1, httpRequestInfoReference)
    }

    override fun toString(): String =
        "ParamterInfoTable.sq:selectParameterInfoByHttpRequestInfoReference"
  }
}
