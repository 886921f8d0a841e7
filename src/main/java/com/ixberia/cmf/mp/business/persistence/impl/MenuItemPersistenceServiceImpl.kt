/*
 * Writes a menu item together with the records it depends on and rebuilds the item from them on
 * read. The item's own uuidReference is the key that ties its container link and action to it. Its
 * image is kept by resource id. The read paths, mapMenuItem and both list loads, look these
 * records up again by the same keys. This is why a save must go through save(model, referenceId)
 * before the item can be read back.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.business.persistence.mapper.MenuMapper
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.content.block.menu.PointOfInterestItem
import com.ixberia.cmf.mp.sqldelight.toFlow
import daldebex.MenuItems
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Stores menu items under the id of the container or block that lists them (referenceId); an
 * item's link and action are stored under its uuidReference, its image as a resource. Writes return
 * true when an error occurred.
 */
class MenuItemPersistenceServiceImpl(var database: CMFDatabase) {

    companion object {
        val TAG = MenuItemPersistenceServiceImpl::class.simpleName!!
    }

    private val menuTableQueries = database.menuTableQueries

    fun save(model: MenuItem, referenceId: String): Boolean {
        return try {
            database.transaction {
                // The link's parentId is overwritten with the item's uuidReference, which is the
                // key mapMenuItem later uses in loadByParentId.
                // ContainerLinkPersistenceServiceImpl.save first deletes any link already stored
                // under that key.
                model.containerLink.parentId = model.uuidReference
                ContainerLinkPersistenceServiceImpl(database).save(model.containerLink)
                model.image?.let { ResourcePersistenceServiceImpl(database).save(model = it) }
                // The stored action is deleted before the new one is saved, so an item whose
                // action is now null ends up with no stored action.
                ActionPersistenceServiceImpl(database).delete(model.uuidReference)
                model.action?.let { action ->
                    action.parentId = model.uuidReference
                    ActionPersistenceServiceImpl(database).save(action)
                }
                // The item row is stored under referenceId, and its targetContainerId is copied
                // from the link's referenceContainerId.
                menuTableQueries.insertMenuItem(
                    MenuMapper.mapPOKOMenuItemToMenuItemTable(
                        menuItem = model,
                        parentId = referenceId,
                        targetContainerId = model.containerLink.referenceContainerId
                    )
                )
                // A point-of-interest item gets a second row of its own in addition to the menu
                // row.
                if (model is PointOfInterestItem) {
                    menuTableQueries.insertPointOfInterestItem(MenuMapper.mapPOKOPoiItemToPoiItemTable(model))
                }
            }
            false
        } catch (e: Exception) {
            Napier.e(TAG, e)
            // An exception thrown inside the transaction lambda ends the transaction and lands
            // here, so true means the item may not have been stored.
            true
        }
    }

    /**
     * Each item must carry the parentId it is stored under. Stops at the first failure.
     */
    fun save(model: List<MenuItem>): Boolean {
        // any stops at the first true. For items A, B and C where B fails, A stays stored, C is
        // never saved, and the result is true. A null parentId throws before any try.
        return model.any { save(model = it, referenceId = it.parentId!!) }
    }

    fun loadMenuItemsByReferenceId(referenceId: String): List<MenuItem> {
        // Each row goes through mapMenuItem, which runs further queries for the image, the action
        // and the link. An empty result gives an empty list.
        return menuTableQueries.selectMenuItemByParentId(referenceId).executeAsList().map { mapMenuItem(it) }
    }

    /**
     * Every emission of the query flow runs the query again and maps each row afresh, including
     * its lookups.
     */
    fun observeMenuItemsByParentId(parentId: String): Flow<List<MenuItem>> {
        return menuTableQueries.selectMenuItemByParentId(parentId).toFlow().map { query ->
            query.executeAsList().map { mapMenuItem(it) }
        }
    }

    fun deleteByParentId(referenceId: String): Boolean {
        return try {
            // Only the item rows listed under referenceId are removed by this call.
            menuTableQueries.deleteMenuItemsWithParentId(referenceId)
            false
        } catch (e: Exception) {
            Napier.e(TAG, e)
            true
        }
    }

    /**
     * The link lookup uses !!, so a row whose link or link request cannot be loaded throws here.
     * parentId is copied from the row after mapping.
     */
    private fun mapMenuItem(menuItems: MenuItems): MenuItem {
        return MenuMapper.mapMenuTableItemToPOKO(
            menuItemTable = menuItems,
            leafResource = menuItems.image?.let {
                ResourcePersistenceServiceImpl(database).loadLeafResourceById(it)
            },
            action = ActionPersistenceServiceImpl(database).loadActionByParentId(menuItems.uuidReference),
            menuContainerLink = ContainerLinkPersistenceServiceImpl(database)
                .loadByParentId(menuItems.uuidReference)!!
        ).apply { parentId = menuItems.parentId }
    }
}
