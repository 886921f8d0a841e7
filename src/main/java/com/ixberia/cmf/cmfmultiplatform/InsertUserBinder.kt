/*
 * Binds one UserTable's four string fields onto a prepared statement; the statement is handed in,
 * so the binder fits wherever a binding function is expected.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.UserTable

internal class InsertUserBinder(private val userTable: UserTable) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, userTable.id)
    statement.bindString(2, userTable.name)
    // Indexes are 1-based and must follow the SQL's placeholder order.
    statement.bindString(3, userTable.profilePictureResourceId)
    statement.bindString(4, userTable.parentId)
  }
}
