/*
 * Binds one menu row to parameters 1 to 3 of a prepared statement, with the container id last.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.MenuContainerTable

internal class MenuContainerBinder(
  private val menuContainerTable: MenuContainerTable,
  private val `impl`: ContainerTableQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(value_: SqlPreparedStatement) {
    val filterInfoIds = menuContainerTable.filterInfoIds
    // Null filter ids bind SQL NULL; otherwise the database's adapter encodes them into one
    // string.
    value_.bindString(1,
        if(filterInfoIds == null) {
            null
        } else {
            `impl`.database.menuContainerTableAdapter.filterInfoIdsAdapter.encode(filterInfoIds)
        })
    value_.bindString(2, menuContainerTable.searchFilterInfoId)
    value_.bindString(3, menuContainerTable.containerId)
  }
}
