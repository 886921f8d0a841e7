/*
 * Copies a DynamicRestActionTable row into parameters 1 to 3 of a prepared statement: baseRef,
 * then title, then currentValue.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.DynamicRestActionTable

internal class InsertDynamicRestActionBinder(
  private val dynamicRestActionTable: DynamicRestActionTable,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement) {
    // All three values are bound directly, with no adapter.
    receiver.bindLong(1, dynamicRestActionTable.baseRef)
    receiver.bindString(2, dynamicRestActionTable.title)
    receiver.bindString(3, dynamicRestActionTable.currentValue)
  }
}
