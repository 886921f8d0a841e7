/*
 * Binds a user profile row's container id and its data update, picture update and retrieve URIs to
 * parameters 1 to 4 of a prepared statement, all as strings.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.UserProfileContainerTable

internal class UserProfileContainerBinder(private val userProfileContainerTable:
    UserProfileContainerTable) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(value_: SqlPreparedStatement) {
    value_.bindString(1, userProfileContainerTable.containerId)
    value_.bindString(2, userProfileContainerTable.dataUpdateUri)
    value_.bindString(3, userProfileContainerTable.pictureUpdateUri)
    value_.bindString(4, userProfileContainerTable.retrieveUri)
  }
}
