/*
 * Converts one cursor row into an object by reading 25 columns by position and passing them in
 * that order to the supplied mapper, with enum and icon-list columns decoded through adapters from
 * impl's database.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.MenuItemType
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import com.ixberia.cmf.mp.model.enums.poi.Country
import com.squareup.sqldelight.db.SqlCursor

/**
 * No column is looked up by name, so the mapper's parameter order must track the query's column
 * order exactly.
 */
internal class MenuItemByParentIdPagedCursorReader(
  private val mapper: (Long, String, Long, String?, String?, String?, String, MenuStyle?, List<Icon>?, String?, String?, Boolean, MenuItemType, Float?, String, Long?, String?, Country?, String?, String?, String?, String?, Double?, Double?, Double?) -> Any,
  private val impl: MenuTableQueriesImpl
) : (SqlCursor) -> Any {
  /**
   * A NULL in column 0, 1, 2, 6, 11, 12 or 14 throws at !!; column 11 yields true only when it
   * equals 1, and column 13 is read as Double then narrowed to Float.
   */
  override fun invoke(cursor: SqlCursor): Any = 
      mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7)?.let(impl.database.menuItemTableAdapter.menuStyleAdapter::decode),
      cursor.getString(8)?.let(impl.database.menuItemTableAdapter.iconsAdapter::decode),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11)!! == 1L,
      cursor.getString(12)!!.let(impl.database.menuItemTableAdapter.typeAdapter::decode),
      cursor.getDouble(13)?.toFloat(),
      cursor.getString(14)!!,
      cursor.getLong(15),
      cursor.getString(16),
      cursor.getString(17)?.let(impl.database.pointOfInterestTableAdapter.countryAdapter::decode),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getDouble(22),
      cursor.getDouble(23),
      cursor.getDouble(24)
    )
}
