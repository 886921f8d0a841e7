/*
 * Binds the member-id statement's two parameters: memberIds encoded to a string through the
 * chat-room adapter, or NULL for a null list, then chatRoomId.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class InsertMemberIdsBinder(
  private val memberIds: List<String>?,
  private val chatRoomId: Long,
  private val queries: ChatRoomTableQueriesImpl
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, memberIds?.let { queries.database.chatRoomTableAdapter.memberIdsAdapter.encode(it) })
    statement.bindLong(2, chatRoomId)
  }
}
