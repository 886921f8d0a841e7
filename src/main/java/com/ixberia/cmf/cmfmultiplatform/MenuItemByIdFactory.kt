/*
 * Builds a MenuItems value from the 25 fields a menu-item row supplies, passing each through
 * unchanged.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.MenuItemType
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import com.ixberia.cmf.mp.model.enums.poi.Country
import daldebex.MenuItems

/**
 * The invoke signature matches the readers' mapper type, so a reference to it can serve as that
 * mapper.
 */
internal object MenuItemByIdFactory {
  /**
   * Fields are handed on by position, so swapping two same-typed neighbours such as title and
   * subtitle would compile but fill the wrong fields.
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
