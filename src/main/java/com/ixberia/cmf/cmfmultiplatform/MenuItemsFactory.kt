/*
 * Builds MenuItems rows from 25 values, given either as typed arguments or as an untyped array.
 * The untyped form checks the count, casts each slot to its column's type, and hands the values to
 * the typed form, which passes them unchanged to the MenuItems constructor. A cursor mapper can
 * therefore call it through the generic FunctionN interface.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.MenuItemType
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import com.ixberia.cmf.mp.model.enums.poi.Country
import daldebex.MenuItems
import kotlin.jvm.functions.FunctionN

internal object MenuItemsFactory : FunctionN<MenuItems> {
  /**
   * Matches the parameter count of both invoke forms and the size checked below.
   */
  override val arity: Int
    get() = 25

  /**
   * Values are passed positionally, so this order has to match the MenuItems constructor's order.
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
    altitude: Double?,
  ): MenuItems = MenuItems(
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

  override operator fun invoke(vararg parameters: Any?): MenuItems {
    // A wrong count fails here, before any cast or index lookup runs.
    if (parameters.size != 25) throw IllegalArgumentException("Expected 25 arguments")
    // Calls the typed overload above, which Kotlin prefers over this vararg one. A value of the
    // wrong type, or null in a non-null slot such as 0, throws on its cast. For the List, only the
    // container is checked, because the element type is erased.
    return MenuItemsFactory(
        parameters[0] as Long,
        parameters[1] as String,
        parameters[2] as Long,
        parameters[3] as String?,
        parameters[4] as String?,
        parameters[5] as String?,
        parameters[6] as String,
        parameters[7] as MenuStyle?,
        parameters[8] as List<Icon>?,
        parameters[9] as String?,
        parameters[10] as String?,
        parameters[11] as Boolean,
        parameters[12] as MenuItemType,
        parameters[13] as Float?,
        parameters[14] as String,
        parameters[15] as Long?,
        parameters[16] as String?,
        parameters[17] as Country?,
        parameters[18] as String?,
        parameters[19] as String?,
        parameters[20] as String?,
        parameters[21] as String?,
        parameters[22] as Double?,
        parameters[23] as Double?,
        parameters[24] as Double?
    )
  }
}
