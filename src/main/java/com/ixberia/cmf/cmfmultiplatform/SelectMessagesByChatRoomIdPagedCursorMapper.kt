package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.CompositeType
import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.ixberia.cmf.mp.model.enums.content.ResourceType
import com.squareup.sqldelight.db.SqlCursor

// Reads one row of selectMessagesByChatRoomIdPaged; integer flags are turned into booleans (1 == true).
internal class SelectMessagesByChatRoomIdPagedCursorMapper<T : Any>(
  private val mapper: (
    id: Long,
    message: String,
    chat_room_id: Long,
    timestamp: Long,
    senderId: String,
    created_at: Long,
    is_seen: Boolean,
    resource_id: String?,
    status_id: String?,
    senderUrl: String,
    is_deleted: Boolean,
    is_edited: Boolean,
    reaction_id: Long?,
    reaction_content: String?,
    reaction_user_id: String?,
    user_name: String?,
    user_first_name: String?,
    user_surname: String?,
    user_email: String?,
    resource_url: Boolean?,
    resource_thumb: Long?,
    subtype: ResourceType?,
    group: FileGroup?,
    resource_extra: String?,
    extra_id: String?,
    extra_resource_id: String?,
    extra_extra_type: String?,
    extra_url: String?,
    is_leaf: Boolean?,
    composite_thumb: String?,
    composite_type: CompositeType?,
    children_ids: List<String>?,
    composite_extra: String?
  ) -> T,
  private val queries: ChatMessageTableQueriesImpl
) : Function1<SqlCursor, T> {
  /**
   * Columns are read by position, so this argument order must match the query's SELECT list column
   * for column. A column read with !! is required: a NULL there throws NullPointerException for
   * the whole row. Flags count as true only when stored as exactly 1, so a stored 2 reads as
   * false.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1)!!,
    cursor.getLong(2)!!,
    cursor.getLong(3)!!,
    cursor.getString(4)!!,
    cursor.getLong(5)!!,
    cursor.getLong(6)!! == 1L,
    cursor.getString(7),
    cursor.getString(8),
    cursor.getString(9)!!,
    cursor.getLong(10)!! == 1L,
    cursor.getLong(11)!! == 1L,
    cursor.getLong(12),
    cursor.getString(13),
    cursor.getString(14),
    cursor.getString(15),
    cursor.getString(16),
    cursor.getString(17),
    cursor.getString(18),
    cursor.getLong(19)?.let { it == 1L },
    cursor.getLong(20),
    cursor.getString(21)?.let { queries.database.resourceTableAdapter.typeAdapter.decode(it) },
    cursor.getString(22)?.let { queries.database.leafResourceTableAdapter.fileGroupAdapter.decode(it) },
    cursor.getString(23),
    cursor.getString(24),
    cursor.getString(25),
    cursor.getString(26),
    cursor.getString(27),
    cursor.getLong(28)?.let { it == 1L },
    cursor.getString(29),
    cursor.getString(30)?.let {
      // Decoding runs only when the column is non-null, so a NULL composite type stays null and
      // never reaches the adapter.
      queries.database.compositeResourceTableAdapter.compositeTypeAdapter.decode(it)
    },
    cursor.getString(31)?.let {
          // A NULL children column gives a null list rather than an empty one, so callers must
          // handle both cases.
          queries.database.compositeResourceTableAdapter.childrenIdsAdapter.decode(it) },
    cursor.getString(32)
  )
}
