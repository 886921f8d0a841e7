/*
 * Binds a signature row's upper message, lower message and container id, in that order, to
 * parameters 1 to 3 of a prepared statement, with no value converted.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.SignatureContainerTable

internal class SignatureContainerBinder(private val signatureContainerTable: SignatureContainerTable) :
  Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(value_: SqlPreparedStatement) {
    value_.bindString(1, signatureContainerTable.upperMessage)
    value_.bindString(2, signatureContainerTable.lowerMessage)
    value_.bindString(3, signatureContainerTable.containerId)
  }
}
