/*
 * Creates a MenuItems value from the 25 fields of a menu-item row, forwarding each one unchanged.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.MenuItemType
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import com.ixberia.cmf.mp.model.enums.poi.Country
import daldebex.MenuItems

/**
 * Since invoke has the same parameter types as the readers' mapper, a reference to it fits that
 * mapper slot.
 */
internal object MenuItemByParentIdFactory {
  /**
   * Values go to MenuItems by position, so reordering two same-typed parameters like city and
   * street would compile yet mix up the fields.
   */
  operator fun invoke(
    rowId: Long,
    id: String,
    ordinal: Long,
    title: String?,
    subtitle: String?,
    image: String?,
    parentId: String,
    menuStyle: MenuStyle?,
    icons: List<Icon>?,
    color: String?,
    targetContainerId: String?,
    enabled: Boolean,
    type: MenuItemType,
    progress: Float?,
    uuidReference: String,
    rowId_: Long?,
    itemId: String?,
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
    id,
    ordinal,
    title,
    subtitle,
    image,
    parentId,
    menuStyle,
    icons,
    color,
    targetContainerId,
    enabled,
    type,
    progress,
    uuidReference,
    rowId_,
    itemId,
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
