package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.MenuItemType
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import com.ixberia.cmf.mp.model.enums.poi.Country
import daldebex.MenuItems

/**
 * Builds a MenuItems row, passing all 25 values through in column order.
 */
internal object MenuItemByIdFactory {
  /**
   * The parameter list matches the mapper type of MenuItemByIdCursorReader, so a reference to this
   * function fits there directly.
   */
  operator fun invoke(
    rowId: Long,
    id_: String,
    sortIndex: Long,
    label1: String?,
    label2: String?,
    label3: String?,
    parentId: String,
    style: MenuStyle?,
    icons: List<Icon>?,
    description: String?,
    reference: String?,
    isEnabled: Boolean,
    type: MenuItemType,
    scale: Float?,
    uuidReference: String,
    version: Long?,
    ctaLabel: String?,
    country: Country?,
    city: String?,
    postalCode: String?,
    street: String?,
    addressAddition: String?,
    latitude: Double?,
    longitude: Double?,
    altitude: Double?
  ) = MenuItems(
    rowId,
    id_,
    sortIndex,
    label1,
    label2,
    label3,
    parentId,
    style,
    icons,
    description,
    reference,
    isEnabled,
    type,
    scale,
    uuidReference,
    version,
    ctaLabel,
    country,
    city,
    postalCode,
    street,
    addressAddition,
    latitude,
    longitude,
    altitude
  )
}
