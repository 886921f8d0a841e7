/*
 * Binds a WebActionTable row as uri, baseRef and authType in parameters 1 to 3 of a prepared
 * statement.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.WebActionTable

internal class InsertWebActionBinder(
  private val webActionTable: WebActionTable,
  private val queries: ActionTableQueriesImpl,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement) {
    receiver.bindString(1, webActionTable.uri)
    receiver.bindLong(2, webActionTable.baseRef)
    // authType is encoded to text by the web table adapter from queries.database rather than bound
    // directly.
    receiver.bindString(3,
        queries.database.webActionTableAdapter.authTypeAdapter.encode(webActionTable.authType))
  }
}
