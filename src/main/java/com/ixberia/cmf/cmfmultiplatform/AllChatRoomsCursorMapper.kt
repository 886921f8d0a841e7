/*
 * Turns one chat-room result row into a caller-chosen value of type T. invoke reads twenty columns
 * by position and sends the type, both date columns and the member-id column through the adapters
 * on queries.database.chatRoomTableAdapter. It then hands every value to the mapper lambda. An
 * instance serves as a query's (SqlCursor) -> T row function, so invoke runs once per row.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.ChatRoomType
import com.squareup.sqldelight.db.SqlCursor
import io.islandtime.ZonedDateTime

internal class AllChatRoomsCursorMapper<out T : Any>(
  private val mapper: (
    rowId: Long,
    type: ChatRoomType,
    name: String,
    subtitle: String?,
    chatRoomId: Long,
    creationDate: ZonedDateTime?,
    lastUpdated: ZonedDateTime?,
    containerId: String?,
    latestMessagePreview: String,
    lastReadMessageId: String?,
    lastMessageId: String?,
    fetchNewURL: String,
    fetchMessagesURL: String?,
    membersURL: String,
    sendURL: String,
    setSeenURL: String,
    disabled: Boolean,
    memberIds: List<String>?,
    imageId: String?,
    isTicketChatroom: Boolean
  ) -> T,
  private val queries: ChatRoomTableQueriesImpl
) : (SqlCursor) -> T {
  /**
   * Argument order must match the SELECT's column order. A null in any !!-asserted column throws
   * NullPointerException, while null date or member-id columns skip their adapter. Flag columns 16
   * and 19 are true only when the stored value is exactly 1.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getLong(0)!!,
    queries.database.chatRoomTableAdapter.typeAdapter.decode(cursor.getString(1)!!),
    cursor.getString(2)!!,
    cursor.getString(3),
    cursor.getLong(4)!!,
    cursor.getLong(5)?.let { queries.database.chatRoomTableAdapter.creationDateAdapter.decode(it) },
    cursor.getLong(6)?.let { queries.database.chatRoomTableAdapter.lastUpdatedAdapter.decode(it) },
    cursor.getString(7),
    cursor.getString(8)!!,
    cursor.getString(9),
    cursor.getString(10),
    cursor.getString(11)!!,
    cursor.getString(12),
    cursor.getString(13)!!,
    cursor.getString(14)!!,
    cursor.getString(15)!!,
    cursor.getLong(16)!! == 1L,
    cursor.getString(17)?.let { queries.database.chatRoomTableAdapter.memberIdsAdapter.decode(it) },
    cursor.getString(18),
    cursor.getLong(19)!! == 1L
  )
}
