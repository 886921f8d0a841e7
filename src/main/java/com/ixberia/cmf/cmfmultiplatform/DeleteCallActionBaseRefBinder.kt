/*
 * Binds the supplied baseRef as the only argument, Long parameter 1, of a prepared statement.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class DeleteCallActionBaseRefBinder(private val baseRef: Long) :
    Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement) {
    receiver.bindLong(1, baseRef)
  }
}
