/*
 * Binds a tab row's selected tab ordinal to parameter 1 and its container id to parameter 2 of a
 * prepared statement.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.TabContainerTable

internal class TabContainerBinder(private val tabContainerTable: TabContainerTable) :
  Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(value_: SqlPreparedStatement) {
    value_.bindLong(1, tabContainerTable.selectedTabOrdinal)
    value_.bindString(2, tabContainerTable.containerId)
  }
}
