/*
 * Turns one cursor row into whatever the supplied mapper builds by passing the row's column values
 * to the FunctionN by position.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

// Reads the 30 columns of a joined action row, decoding enum and list columns through the table adapters.
internal class SelectActionByParentIdMapper(
  private val mapper: FunctionN<Any?>,
  private val queries: ActionTableQueriesImpl,
) : Function1<SqlCursor, Any?> {
  /**
   * Columns 0, 1, 2, 4, 5 and 6 are asserted non-null with !!, so a null in any of them throws;
   * the rest may pass null. Columns 2, 4 and 5 always go through the base table adapters, while
   * 10, 23 and 28 are decoded only when their string is present. The cursor order must match both
   * the query's select list and the mapper's parameter order.
   */
  override fun invoke(cursor: SqlCursor): Any? = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1)!!,
    queries.database.baseActionTableAdapter.typeAdapter.decode(cursor.getString(2)!!),
    cursor.getString(3),
    queries.database.baseActionTableAdapter.iconAdapter.decode(cursor.getString(4)!!),
    queries.database.baseActionTableAdapter.displayTypeAdapter.decode(cursor.getString(5)!!),
    cursor.getString(6)!!,
    cursor.getLong(7),
    cursor.getString(8),
    cursor.getLong(9),
    cursor.getString(10)?.let { queries.database.webActionTableAdapter.authTypeAdapter.decode(it) },
    cursor.getLong(11),
    cursor.getString(12),
    cursor.getLong(13),
    cursor.getLong(14),
    cursor.getString(15),
    cursor.getString(16),
    cursor.getLong(17),
    cursor.getLong(18),
    cursor.getLong(19),
    cursor.getString(20),
    cursor.getString(21),
    cursor.getString(22),
    cursor.getString(23)?.let { queries.database.restActionTableAdapter.activationTypeAdapter.decode(it) },
    cursor.getLong(24),
    cursor.getLong(25),
    cursor.getLong(26),
    cursor.getLong(27),
    cursor.getString(28)?.let { queries.database.scanActionTableAdapter.scanTypesAdapter.decode(it) },
    cursor.getString(29)
  )
}
