package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.CompositeType
import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.ixberia.cmf.mp.model.enums.content.ResourceType
import com.squareup.sqldelight.db.SqlCursor

/**
 * Maps one sixteen-column row to the caller's result; the cursor column order fixes the argument
 * order.
 */
internal class AllLeafResourcesMapper(
  private val mapper: (
    id: String,
    name: String?,
    is_composite: Boolean,
    resourceTable_hash: Long,
    type: ResourceType,
    file_group: FileGroup?,
    leafResourceTable_id: String?,
    file_name: String?,
    file_type: String?,
    url: String?,
    thumbnail_url: String?,
    show_preview: Boolean?,
    masterResourceTableId: String?,
    composite_type: CompositeType?,
    children_ids: List<String>?,
    compositeResourceTable_id: String?
  ) -> Any?,
  private val queries: ResourceTableQueriesImpl
) : Function1<SqlCursor, Any?> {
  /**
   * Columns 0, 2, 3 and 4 must be non-null or the !! throws; every other column may be NULL and
   * passes through as null.
   */
  override fun invoke(cursor: SqlCursor): Any? {
    // is_composite is true only for 1; show_preview stays null when its column is NULL.
    return mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getLong(2)!! == 1L,
      cursor.getLong(3)!!,
      queries.database.resourceTableAdapter.typeAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { queries.database.leafResourceTableAdapter.fileGroupAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11)?.let { it == 1L },
      cursor.getString(12),
      cursor.getString(13)?.let { queries.database.compositeResourceTableAdapter.compositeTypeAdapter.decode(it) },
      cursor.getString(14)?.let { queries.database.compositeResourceTableAdapter.childrenIdsAdapter.decode(it) },
      cursor.getString(15)
    )
  }
}
