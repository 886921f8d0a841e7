/*
 * Produces one caller-built object per sixteen-column resource row read from a SqlCursor. invoke
 * fetches every column by index, decodes type, file group, composite type and children ids with
 * the adapters on queries.database, and forwards everything to mapper. The mapper's return value
 * is the result for that row. The fixed indices assume the query selects its columns in exactly
 * this order, so any change to that order must be made here too.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.CompositeType
import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.ixberia.cmf.mp.model.enums.content.ResourceType
import com.squareup.sqldelight.db.SqlCursor

/**
 * mapper gets sixteen values whose order matches cursor indices 0 to 15; masterResourceId_ is
 * taken from column 15 and masterResourceId from column 10.
 */
internal class OfflineAvailableLeafResourcesMapper(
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
  ) -> Any?,
  private val queries: ResourceTableQueriesImpl
) : Function1<SqlCursor, Any?> {
  /**
   * NULL in columns 0, 2, 3 or 4 makes the !! read throw NullPointerException; columns 5, 13 and
   * 14 bypass their adapter when NULL, giving a null argument.
   */
  override fun invoke(cursor: SqlCursor): Any? {
    // offlineAvailabel is true only for a stored 1; showPreview stays null when its column is NULL.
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
