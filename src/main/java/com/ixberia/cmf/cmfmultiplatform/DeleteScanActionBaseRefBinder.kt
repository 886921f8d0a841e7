/*
 * Binds the stored baseRef to Long parameter 1 of whatever prepared statement it receives.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class DeleteScanActionBaseRefBinder(private val baseRef: Long) :
    Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement) {
    receiver.bindLong(1, baseRef)
  }
}
