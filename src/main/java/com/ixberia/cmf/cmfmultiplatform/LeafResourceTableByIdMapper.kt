/*
 * Maps an eight-column leaf resource row to the mapper's result. It decodes the optional file
 * group through the leaf adapter and reads the remaining columns as strings plus one integer flag.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.squareup.sqldelight.db.SqlCursor

internal class LeafResourceTableByIdMapper(
  private val mapper: (
    file_group: FileGroup?,
    file_name: String?,
    file_type: String?,
    url: String,
    thumbnail_url: String?,
    name: String,
    show_preview: Boolean,
    masterResourceTableId: String?
  ) -> Any?,
  private val queries: ResourceTableQueriesImpl
) : Function1<SqlCursor, Any?> {
  override fun invoke(cursor: SqlCursor): Any? {
    // url, name and show_preview (columns 3, 5 and 6) use !!, so a NULL in any of them throws;
    // show_preview is true only for a stored 1, so 0 or any other value gives false.
    return mapper(
      cursor.getString(0)?.let { queries.database.leafResourceTableAdapter.fileGroupAdapter.decode(it) },
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getLong(6)!! == 1L,
      cursor.getString(7)
    )
  }
}
