/*
 * Binds a ScanActionTable row as baseRef, regex and scanTypes in parameters 1 to 3 of a prepared
 * statement.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.ScanActionTable

internal class InsertScanActionBinder(
  private val scanActionTable: ScanActionTable,
  private val queries: ActionTableQueriesImpl,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement) {
    receiver.bindLong(1, scanActionTable.baseRef)
    receiver.bindString(2, scanActionTable.regex)
    // scanTypes is converted to a single string by the scan table adapter held on queries.database
    // before binding.
    receiver.bindString(3,
        queries.database.scanActionTableAdapter.scanTypesAdapter.encode(scanActionTable.scanTypes))
  }
}
