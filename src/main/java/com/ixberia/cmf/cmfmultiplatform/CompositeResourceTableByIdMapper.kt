/*
 * Maps a three-column cursor row to the mapper's result. Column 0 is decoded to a CompositeType,
 * column 1 to an optional children id list, and column 2 is the master resource id.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.CompositeType
import com.squareup.sqldelight.db.SqlCursor

internal class CompositeResourceTableByIdMapper(
  private val mapper: (
    composite_type: CompositeType,
    children_ids: List<String>?,
    masterResourceTableId: String
  ) -> Any?,
  private val queries: ResourceTableQueriesImpl
) : Function1<SqlCursor, Any?> {
  override fun invoke(cursor: SqlCursor): Any? {
    // Columns 0 and 2 use !!, so a NULL in either throws; a NULL column 1 yields a null list
    // without calling decode.
    return mapper(
      queries.database.compositeResourceTableAdapter.compositeTypeAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { queries.database.compositeResourceTableAdapter.childrenIdsAdapter.decode(it) },
      cursor.getString(2)!!
    )
  }
}
