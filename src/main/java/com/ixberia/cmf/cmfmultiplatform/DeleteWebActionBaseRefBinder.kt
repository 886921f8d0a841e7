/*
 * Puts the captured baseRef into parameter 1 of a prepared statement, bound as a Long.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class DeleteWebActionBaseRefBinder(private val baseRef: Long) :
    Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement) {
    receiver.bindLong(1, baseRef)
  }
}
