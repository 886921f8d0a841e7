package com.ixberia.cmf.mp.model.enums.content

/**
 * The kind of a menu item; each name is also the serial name of its class.
 */
enum class MenuItemType {
    DTOMenuItem,
    DTOProgressMenuItem,
    DTOPointOfInterestItem
}
