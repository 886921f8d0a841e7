package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.MenuItemType
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import com.ixberia.cmf.mp.model.enums.poi.Country
import daldebex.MenuItems

/**
 * Builds a MenuItems row from the parent-id query, keeping the column order.
 */
internal object MenuItemByParentIdFactory {
  /**
   * The parameter types match the mapper of MenuItemByParentIdCursorReader one for one. Each
   * argument goes unchanged into the same constructor position.
   */
  operator fun invoke(
    generatedRowId: Long,
    id: String,
    sortIndex: Long,
    label1: String?,
    label2: String?,
    label3: String?,
    parentId_: String,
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
    generatedRowId,
    id,
    sortIndex,
    label1,
    label2,
    label3,
    parentId_,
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
