/*
 * Binds one pagination row to two statement parameters: the encoded items first, then the
 * container id.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.PaginationContainerTable

internal class PaginationContainerBinder(
  private val paginationContainerTable: PaginationContainerTable,
  private val `impl`: ContainerTableQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(value_: SqlPreparedStatement) {
    val items = paginationContainerTable.items
    // Null items bind SQL NULL; any other value goes through the database's items adapter to
    // become a string.
    value_.bindString(1,
        if(items == null) {
            null
        } else {
            `impl`.database.paginationContainerTableAdapter.itemsAdapter.encode(items)
        })
    value_.bindString(2, paginationContainerTable.containerId)
  }
}
