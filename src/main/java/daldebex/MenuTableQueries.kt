/*
 * Declares the SQLDelight query surface for menu items: lookups by id, by parent id (whole or
 * paged) and by target container id, plus inserts and deletes for menu items and point-of-interest
 * rows. Each lookup comes in two overloads. One takes a mapper that turns the 25 columns into any
 * non-null T, and the other returns MenuItems rows. Selects return a Query that runs only when
 * executed, for example with executeAsList or executeAsOneOrNull. Because the interface extends
 * Transacter, callers can group inserts, deletes and lastInsertedRowId in one transaction.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.MenuItemType
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import com.ixberia.cmf.mp.model.enums.poi.Country
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface MenuTableQueries : Transacter {
    /**
     * The mapper receives the columns in the same order, and with the same nullability, as the
     * properties of MenuItems. Because T is bounded by Any, the mapper must not return null.
     */
    fun <T : Any> selectMenuItemById(id: String, mapper: (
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
    ) -> T): Query<T>

    fun selectMenuItemById(id: String): Query<MenuItems>

    fun <T : Any> selectMenuItemByParentId(parentId: String, mapper: (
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
    ) -> T): Query<T>

    fun selectMenuItemByParentId(parentId: String): Query<MenuItems>

    /**
     * limit and offset page through the same children that selectMenuItemByParentId returns. For
     * example, limit 20 with offset 40 requests the third page of 20.
     */
    fun <T : Any> selectMenuItemByParentIdPaged(
        parentId: String,
        limit: Long,
        offset: Long,
        mapper: (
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
        ) -> T
    ): Query<T>

    fun selectMenuItemByParentIdPaged(
        parentId: String,
        limit: Long,
        offset: Long
    ): Query<MenuItems>

    fun <T : Any> selectMenuItemByReferencedContainerId(targetContainerId: String, mapper: (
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
    ) -> T): Query<T>

    fun selectMenuItemByReferencedContainerId(targetContainerId: String): Query<MenuItems>

    /**
     * Writes only the menu item row; point-of-interest data is written separately through
     * insertPointOfInterestItem.
     */
    fun insertMenuItem(menuItemTable: MenuItemTable)

    fun insertPointOfInterestItem(pointOfInterestTable: PointOfInterestTable)

    /**
     * Returns a Query<Long> that yields a row id only when executed. Run it after insertMenuItem
     * or insertPointOfInterestItem, inside the same transaction, so that it reports that insert.
     */
    fun lastInsertedRowId(): Query<Long>

    fun deleteById(id: String)

    fun deleteMenuItemsWithParentId(parentId: String)

    /**
     * Clears only menu items; point-of-interest rows stay until deleteAllPointOfInterestITems
     * runs.
     */
    fun deleteAllMenuItems()

    fun deleteAllPointOfInterestITems()
}
