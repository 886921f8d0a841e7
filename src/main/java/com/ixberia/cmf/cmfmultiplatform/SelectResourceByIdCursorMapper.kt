/*
 * Turns one row of a resource query cursor into a result of whatever type the caller's mapper
 * builds. The invoke function reads sixteen columns by index, turns integer flags into Booleans,
 * and decodes the type, file group, composite type and children-id columns with adapters reached
 * through the queries' database. It then passes every value to the mapper in the same order, so
 * column order and parameter order must match.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.CompositeType
import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.ixberia.cmf.mp.model.enums.content.ResourceType
import com.squareup.sqldelight.db.SqlCursor

/**
 * Reads one row of the selectResourceById query, decodes the adapted columns
 * and passes all sixteen columns to [mapper].
 */
internal class SelectResourceByIdCursorMapper<out R : Any>(
  private val mapper: (
    resourceId: String,
    parentCompositeResourceId: String?,
    offlineAvailabel: Boolean,
    ordinal: Long,
    type: ResourceType,
    fileGroup: FileGroup?,
    fileName: String?,
    fileType: String?,
    url: String?,
    thumbnailURL: String?,
    masterResourceId: String?,
    showPreview: Boolean?,
    name: String?,
    compositeType: CompositeType?,
    childrenIds: List<String>?,
    masterResourceId_: String?
  ) -> R,
  private val queries: ResourceTableQueriesImpl
) : (SqlCursor) -> R {
  /**
   * Columns 0, 2, 3 and 4 are asserted non-null with !!, so a null there throws; a flag is true
   * only when stored as exactly 1, so 2 reads as false.
   */
  override fun invoke(cursor: SqlCursor): R = mapper(
    cursor.getString(0)!!,
    cursor.getString(1),
    cursor.getLong(2)!! == 1L,
    cursor.getLong(3)!!,
    queries.database.resourceTableAdapter.typeAdapter.decode(cursor.getString(4)!!),
    cursor.getString(5)?.let {
        // A null column skips decoding and passes null to the mapper.
        queries.database.leafResourceTableAdapter.fileGroupAdapter.decode(it)
      },
    cursor.getString(6),
    cursor.getString(7),
    cursor.getString(8),
    cursor.getString(9),
    cursor.getString(10),
    cursor.getLong(11)?.let { it == 1L },
    cursor.getString(12),
    cursor.getString(13)?.let {
        queries.database.compositeResourceTableAdapter.compositeTypeAdapter.decode(it)
      },
    cursor.getString(14)?.let {
        // Children ids arrive as one string column, which the adapter decodes into a list.
        queries.database.compositeResourceTableAdapter.childrenIdsAdapter.decode(it)
      },
    cursor.getString(15)
  )
}
