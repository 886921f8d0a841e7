/*
 * Binds only the baseRef of a ContainerActionTable row as parameter 1; no other row value is
 * written.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.ContainerActionTable

internal class InsertContainerActionBinder(private val containerActionTable: ContainerActionTable) :
    Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement) {
    receiver.bindLong(1, containerActionTable.baseRef)
  }
}
