/*
 * Holds one flattened menu item row, with its optional address and coordinate columns, and prints
 * it as a multi-line text block.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.MenuItemType
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import com.ixberia.cmf.mp.model.enums.poi.Country

/**
 * As a data class, equals, hashCode and copy cover all 25 properties. Every property after
 * uuidReference is nullable, so a row with no address or position holds nulls there.
 */
data class MenuItems (
 val rowId: Long,
 val id: String,
 val ordinal: Long,
 val title: String?,
 val subtitle: String?,
 val image: String?,
 val parentId: String,
 val menuStyle: MenuStyle?,
 val icons: List<Icon>?,
 val color: String?,
 val targetContainerId: String?,
 val enabled: Boolean,
 val type: MenuItemType,
 val progress: Float?,
 val uuidReference: String,
 val rowId_: Long?,
 val itemId: String?,
 val country: Country?,
 val city: String?,
 val postalCode: String?,
 val street: String?,
 val addressAddition: String?,
 val latitude: Double?,
 val longitude: Double?,
 val altitude: Double?
) {
  /**
   * trimMargin strips each line up to and including its |, and drops the blank first and last
   * lines. The text therefore starts with "MenuItems [", puts each field on its own
   * two-space-indented line, and prints a null value as null.
   */
  override fun toString(): String = """
  |MenuItems [
  |  rowId: $rowId
  |  id: $id
  |  ordinal: $ordinal
  |  title: $title
  |  subtitle: $subtitle
  |  image: $image
  |  parentId: $parentId
  |  menuStyle: $menuStyle
  |  icons: $icons
  |  color: $color
  |  targetContainerId: $targetContainerId
  |  enabled: $enabled
  |  type: $type
  |  progress: $progress
  |  uuidReference: $uuidReference
  |  rowId_: $rowId_
  |  itemId: $itemId
  |  country: $country
  |  city: $city
  |  postalCode: $postalCode
  |  street: $street
  |  addressAddition: $addressAddition
  |  latitude: $latitude
  |  longitude: $longitude
  |  altitude: $altitude
  |]
  """.trimMargin()
}
