/*
 * Binds one baseRef to the first placeholder of a prepared statement, as a Long value.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class DeleteDynamicRestActionBaseRefBinder(private val baseRef: Long) :
    Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement) {
    receiver.bindLong(1, baseRef)
  }
}
