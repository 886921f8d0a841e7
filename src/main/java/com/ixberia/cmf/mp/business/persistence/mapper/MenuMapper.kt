/*
 * Converts menu items between the model and database rows. On write, the item's class decides the
 * stored type, progress is kept only for progress items, and the image becomes a resource id. A
 * point of interest also needs mapPOKOPoiItemToPoiItemTable for its location, keyed by the item
 * id. On read, one MenuItems row, which carries both menu and location columns, is turned back
 * into the subtype named by its type. The image, action and container link are passed in by the
 * caller.
 */
package com.ixberia.cmf.mp.business.persistence.mapper

import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.content.block.menu.MenuItemImpl
import com.ixberia.cmf.mp.model.content.block.menu.PointOfInterestItem
import com.ixberia.cmf.mp.model.content.block.menu.ProgressMenuItem
import com.ixberia.cmf.mp.model.content.location.Address
import com.ixberia.cmf.mp.model.content.location.LatLng
import com.ixberia.cmf.mp.model.enums.content.MenuItemType
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.model.structure.ContainerLink
import daldebex.MenuItemTable
import daldebex.MenuItems
import daldebex.PointOfInterestTable

object MenuMapper {

    /**
     * parentId and targetContainerId come from the caller rather than from the item.
     */
    fun mapPOKOMenuItemToMenuItemTable(menuItem: MenuItem, parentId: String, targetContainerId: String): MenuItemTable {
        return MenuItemTable(
            0L,
            id = menuItem.id,
            title = menuItem.title,
            ordinal = menuItem.ordinal,
            image = menuItem.image?.resourceId,
            subtitle = menuItem.subtitle,
            parentId = parentId,
            menuStyle = menuItem.menuStyle,
            icons = menuItem.icons,
            color = menuItem.color,
            targetContainerId = targetContainerId,
            enabled = menuItem.enabled,
            type = menuItemTypeToEnum(menuItem),
            progress = (menuItem as? ProgressMenuItem)?.progress,
            uuidReference = menuItem.uuidReference
        )
    }

    /**
     * Writes only the location. The title and other shared fields still go through
     * mapPOKOMenuItemToMenuItemTable, linked by itemId, which equals the item's id.
     */
    fun mapPOKOPoiItemToPoiItemTable(menuItem: PointOfInterestItem): PointOfInterestTable {
        return PointOfInterestTable(
            0L,
            itemId = menuItem.id,
            altitude = menuItem.latLng.altitude,
            longitude = menuItem.latLng.longitude,
            latitude = menuItem.latLng.latitude,
            addressAddition = menuItem.address.addressAddition,
            postalCode = menuItem.address.postalCode,
            street = menuItem.address.street,
            city = menuItem.address.city,
            country = menuItem.address.country
        )
    }

    /**
     * Anything that is neither a ProgressMenuItem nor a PointOfInterestItem is stored as
     * DTOMenuItem.
     */
    private fun menuItemTypeToEnum(menuItem: MenuItem) = when (menuItem) {
        is ProgressMenuItem -> MenuItemType.DTOProgressMenuItem
        is PointOfInterestItem -> MenuItemType.DTOPointOfInterestItem
        else -> MenuItemType.DTOMenuItem
    }

    /**
     * leafResource, action and menuContainerLink are passed through unchanged to whichever subtype
     * is built.
     */
    fun mapMenuTableItemToPOKO(
        menuItemTable: MenuItems,
        leafResource: LeafResource?,
        action: BaseAction?,
        menuContainerLink: ContainerLink
    ): MenuItem {
        // There is no else branch, so each MenuItemType needs its own branch. Every branch turns a
        // null icons column into an empty list and a null menuStyle into MenuStyle.DEFAULT.
        return when (menuItemTable.type) {
            // The type value is not passed to MenuItemImpl or ProgressMenuItem. Only the
            // point-of-interest branch sets it explicitly.
            MenuItemType.DTOMenuItem -> {
                MenuItemImpl(
                    id = menuItemTable.id,
                    ordinal = menuItemTable.ordinal,
                    title = menuItemTable.title,
                    subtitle = menuItemTable.subtitle,
                    image = leafResource,
                    icons = menuItemTable.icons ?: mutableListOf(),
                    menuStyle = menuItemTable.menuStyle ?: MenuStyle.DEFAULT,
                    containerLink = menuContainerLink,
                    color = menuItemTable.color,
                    action = action,
                    enabled = menuItemTable.enabled,
                    uuidReference = menuItemTable.uuidReference
                )
            }

            // A null progress reads as 0f. A ProgressMenuItem written with progress 0.5 comes back
            // with 0.5.
            MenuItemType.DTOProgressMenuItem -> {
                ProgressMenuItem(
                    id = menuItemTable.id,
                    ordinal = menuItemTable.ordinal,
                    title = menuItemTable.title,
                    subtitle = menuItemTable.subtitle,
                    image = leafResource,
                    icons = menuItemTable.icons ?: mutableListOf(),
                    menuStyle = menuItemTable.menuStyle ?: MenuStyle.DEFAULT,
                    containerLink = menuContainerLink,
                    color = menuItemTable.color,
                    action = action,
                    enabled = menuItemTable.enabled,
                    uuidReference = menuItemTable.uuidReference,
                    progress = menuItemTable.progress ?: 0f
                )
            }

            // city, street, postalCode, latitude and longitude must be non-null in the row, or
            // this throws NullPointerException. country, addressAddition and altitude may be null.
            MenuItemType.DTOPointOfInterestItem -> {
                PointOfInterestItem(
                    id = menuItemTable.id,
                    ordinal = menuItemTable.ordinal,
                    title = menuItemTable.title,
                    subtitle = menuItemTable.subtitle,
                    image = leafResource,
                    icons = menuItemTable.icons ?: mutableListOf(),
                    menuStyle = menuItemTable.menuStyle ?: MenuStyle.DEFAULT,
                    containerLink = menuContainerLink,
                    color = menuItemTable.color,
                    action = action,
                    enabled = menuItemTable.enabled,
                    type = MenuItemType.DTOPointOfInterestItem,
                    uuidReference = menuItemTable.uuidReference,
                    address = Address(
                        country = menuItemTable.country,
                        city = menuItemTable.city!!,
                        street = menuItemTable.street!!,
                        postalCode = menuItemTable.postalCode!!,
                        addressAddition = menuItemTable.addressAddition
                    ),
                    latLng = LatLng(
                        latitude = menuItemTable.latitude!!,
                        longitude = menuItemTable.longitude!!,
                        altitude = menuItemTable.altitude
                    )
                )
            }
        }
    }
}
