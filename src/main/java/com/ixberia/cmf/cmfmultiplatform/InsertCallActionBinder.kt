/*
 * Binds a CallActionTable row to a prepared statement as phoneNumber, then baseRef, in parameters
 * 1 and 2.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.CallActionTable

internal class InsertCallActionBinder(private val callActionTable: CallActionTable) :
    Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement) {
    // The phone number goes first, so the statement's placeholders must list it ahead of baseRef.
    receiver.bindString(1, callActionTable.phoneNumber)
    receiver.bindLong(2, callActionTable.baseRef)
  }
}
