/*
 * Reads one SqlCursor row into a value of type T chosen by the caller. The row's 33 columns are
 * taken by index; stored flags are turned into Boolean values, and enum and list columns are
 * decoded through adapters reachable from the queries object's database. The converted values are
 * then given in column order to the supplied mapper. This only works while the producing query
 * selects its columns in this same order.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.CompositeType
import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.ixberia.cmf.mp.model.enums.content.ResourceType
import com.squareup.sqldelight.db.SqlCursor

/**
 * The mapper function builds the final T from the converted columns. The queries object is
 * consulted solely for the database's column adapters.
 */
internal class SelectMessagesByChatRoomIdCursorMapper<T : Any>(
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
    masterResourceId_: String?,
  ) -> T,
  private val queries: ChatMessageTableQueriesImpl
) : Function1<SqlCursor, T> {
  /**
   * A NULL in any column read with !! (0–6, 9–11) raises NullPointerException. Each Boolean is
   * true only when the stored value is exactly 1L: for example, seen is true for 1 and false for
   * 0. Columns 19 and 28 keep a NULL as null, and adapter columns 21, 22, 30 and 31 call decode
   * only when text is present.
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
    cursor.getString(30)?.let { queries.database.compositeResourceTableAdapter.compositeTypeAdapter.decode(it) },
    cursor.getString(31)?.let { queries.database.compositeResourceTableAdapter.childrenIdsAdapter.decode(it) },
    cursor.getString(32)
  )
}
