/*
 * Builds a T from one row of selectUnseenMessagesByChatRoomId by pulling 33 positional columns
 * from the cursor and feeding them, in order, to the mapper lambda. Required values sit in columns
 * 0 to 11, and columns 12 to 32 can be null. Enum-typed and list-typed columns are decoded through
 * adapters held on queries.database. Implementing Function1<SqlCursor, T> lets the class be used
 * directly as a per-row conversion function.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.CompositeType
import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.ixberia.cmf.mp.model.enums.content.ResourceType
import com.squareup.sqldelight.db.SqlCursor

// Reads one row of selectUnseenMessagesByChatRoomId; integer flags are turned into booleans (1 == true).
internal class SelectUnseenMessagesByChatRoomIdCursorMapper<T : Any>(
  private val mapper: (
    rowId: Long,
    message: String,
    messageId: Long,
    timestamp: Long,
    senderId: String,
    chatRoomId: Long,
    seen: Boolean,
    resourceId: String?,
    quotedMessageId: String?,
    senderUrl: String,
    internal_: Boolean,
    hidden: Boolean,
    rowId_: Long?,
    id: String?,
    name: String?,
    parentId: String?,
    profilePictureResourceId: String?,
    resourceId_: String?,
    parentCompositeResourceId: String?,
    offlineAvailabel: Boolean?,
    ordinal: Long?,
    type: ResourceType?,
    fileGroup: FileGroup?,
    fileName: String?,
    fileType: String?,
    url: String?,
    thumbnailURL: String?,
    masterResourceId: String?,
    showPreview: Boolean?,
    name_: String?,
    compositeType: CompositeType?,
    childrenIds: List<String>?,
    masterResourceId_: String?
  ) -> T,
  private val queries: ChatMessageTableQueriesImpl
) : Function1<SqlCursor, T> {
  /**
   * Argument positions must line up with the query's column order, because nothing here checks
   * column names. Reading null from columns 0 to 11 throws through !!. The seen, internal_ and
   * hidden flags are true only when the column equals 1L, so 0 and -1 both map to false. Nullable
   * flags keep null.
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
      // A null column 30 skips the adapter entirely and yields a null compositeType.
      queries.database.compositeResourceTableAdapter.compositeTypeAdapter.decode(it)
    },
    cursor.getString(31)?.let {
          // The adapter converts column 31's text into a List<String> using its own format. A null
          // column gives null, not an empty list.
          queries.database.compositeResourceTableAdapter.childrenIdsAdapter.decode(it) },
    cursor.getString(32)
  )
}
