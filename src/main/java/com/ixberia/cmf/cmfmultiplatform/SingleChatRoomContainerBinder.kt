/*
 * Binds a single chat room row's container id to parameter 1 and its chat room URL to parameter 2
 * of a prepared statement, both as strings.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.SingleChatRoomContainerTable

internal class SingleChatRoomContainerBinder(private val singleChatRoomContainerTable:
    SingleChatRoomContainerTable) : Function1<SqlPreparedStatement, Unit>
     {
  public override fun invoke(value_: SqlPreparedStatement) {
    value_.bindString(1, singleChatRoomContainerTable.containerId)
    value_.bindString(2, singleChatRoomContainerTable.chatRoomURL)
  }
}
