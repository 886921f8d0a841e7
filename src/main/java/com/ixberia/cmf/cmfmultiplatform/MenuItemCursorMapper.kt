/*
 * Builds one result object from a 25-column row: it reads each column by position, decodes four
 * text columns through the database's adapters, and passes all values in order to a generic
 * mapper.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

internal class MenuItemCursorMapper(
    private val mapper: FunctionN<Any>,
  private val impl: MenuTableQueriesImpl
) : (SqlCursor)-> Any {
  /**
   * Column order must match the mapper's positional parameters, as MenuItemsFactory's do. A NULL
   * in column 0, 1, 2, 6, 11, 12 or 14 throws; column 11 is true only for 1, and column 13 is
   * narrowed to Float.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(*arrayOf(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7)?.let { impl.database.menuItemTableAdapter.menuStyleAdapter.decode(it) },
      cursor.getString(8)?.let { impl.database.menuItemTableAdapter.iconsAdapter.decode(it) },
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11)!! == 1L,
      cursor.getString(12)!!.let { impl.database.menuItemTableAdapter.typeAdapter.decode(it) },
      cursor.getDouble(13)?.toFloat(),
      cursor.getString(14)!!,
      cursor.getLong(15),
      cursor.getString(16),
      cursor.getString(17)?.let { impl.database.pointOfInterestTableAdapter.countryAdapter.decode(it) },
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getDouble(22),
      cursor.getDouble(23),
      cursor.getDouble(24)
  ))
}
