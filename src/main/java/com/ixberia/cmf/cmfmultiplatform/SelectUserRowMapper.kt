/*
 * Turns each cursor row into a caller-chosen T by reading five columns by zero-based index and
 * passing them to the mapper.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlCursor

internal class SelectUserRowMapper<out T : Any>(
  private val mapper: (rowId: Long, id: String, name: String?, parentId: String?, profilePictureResourceId: String?) -> T
) : (SqlCursor) -> T {
  /**
   * The `!!` makes a NULL in column 0 or 1 throw.
   */
  override fun invoke(cursor: SqlCursor) = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2),
    cursor.getString(3),
    cursor.getString(4)
  )
}
