/*
 * Binds a RestActionTable row to five statement parameters: baseRef, confirmationText, validFrom
 * and validUntil as they are, then activationType.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.RestActionTable

internal class InsertRestActionBinder(
  private val restActionTable: RestActionTable,
  private val queries: ActionTableQueriesImpl,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement) {
    receiver.bindLong(1, restActionTable.baseRef)
    receiver.bindString(2, restActionTable.confirmationText)
    receiver.bindString(3, restActionTable.validFrom)
    receiver.bindString(4, restActionTable.validUntil)
    // activationType is not bound as a raw string; it is turned into text by the adapter reached
    // through queries.database, so the stored value is whatever that encode returns.
    receiver.bindString(5,
        queries.database.restActionTableAdapter.activationTypeAdapter.encode(restActionTable.activationType))
  }
}
