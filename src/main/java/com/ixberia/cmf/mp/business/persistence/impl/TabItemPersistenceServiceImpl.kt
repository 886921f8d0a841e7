/*
 * Persists tab items, each tied to one container link that is stored with the tab item's uuid as
 * its parent id, using a ContainerLinkPersistenceServiceImpl created per call on the same
 * database. Loading reads the tab items of a parent and attaches each one's link, delete removes
 * the links before the tab items, and save writes the link before the tab item row.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.business.persistence.mapper.TabItemMapper
import com.ixberia.cmf.mp.model.structure.TabItem
import kotlinx.coroutines.flow.Flow

class TabItemPersistenceServiceImpl(override var database: CMFDatabase) :
    BasePersistenceServiceImpl<TabItem, String>() {
    override fun observe(): Flow<List<TabItem>> {
        TODO("Not yet implemented")
    }

    override fun load(): List<TabItem> {
        TODO("Not yet implemented")
    }

    /**
     * The !! throws NullPointerException when a tab item has no stored container link, which ends
     * the whole load.
     */
    @Throws(Exception::class)
    fun loadByParentId(parentId: String): List<TabItem> {
        val models = mutableListOf<TabItem>()
        database.tabItemTableQueries.selectContainerLinkByParentId(parentId).executeAsList()
            .forEach {
                val link = ContainerLinkPersistenceServiceImpl(database).loadByParentId(it.uuid)!!
                models.add(TabItemMapper.mapTabItemTableToPoko(it, link))
            }
        return models
    }

    /**
     * Each item's container link, stored under its uuid, is removed before the tab items. Returns
     * true when either step threw.
     */
    override fun delete(id: String): Boolean {
        var error = false
        try {
            database.tabItemTableQueries.selectContainerLinkByParentId(id).executeAsList()
                .forEach { ContainerLinkPersistenceServiceImpl(database).delete(it.uuid) }
            database.tabItemTableQueries.deleteTabItemByParentId(id)
        } catch (ex: Exception) {
            error = true
            ex.printStackTrace()
        }
        return error
    }

    override fun deleteAll(): Boolean {
        var error = false
        try {
            database.tabItemTableQueries.deleteAllTabItems()
        } catch (ex: Exception) {
            error = true
            ex.printStackTrace()
        }
        return error
    }

    /**
     * Stops at the first id whose delete reports an error and returns true; an empty list or all
     * successes give false.
     */
    override fun delete(ids: List<String>): Boolean {
        ids.forEach {
            if (delete(it))
                return true
            // todo handle error case
        }

        return false
    }

    /**
     * A model with a null parentId writes nothing; a failed link save returns before the tab item
     * row is inserted.
     */
    override fun save(model: TabItem): Boolean {
        model.parentId?.let {
            // set parent id for child struct
            model.tabLink.parentId = model.uuid

            if (ContainerLinkPersistenceServiceImpl(database).save(model.tabLink)) {
                return true // todo handle error
            }

            // todo probably we want to recognize if an update is needed

            database.tabItemTableQueries.insertTabItem(TabItemMapper.mapPokoToTabItemTable(model))
        }
        return true
    }
}
