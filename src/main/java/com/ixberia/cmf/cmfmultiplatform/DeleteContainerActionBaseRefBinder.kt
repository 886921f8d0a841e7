/*
 * Binds the supplied baseRef to Long parameter 1 of a prepared statement; nothing else is bound.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class DeleteContainerActionBaseRefBinder(private val baseRef: Long) :
    Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement) {
    receiver.bindLong(1, baseRef)
  }
}
