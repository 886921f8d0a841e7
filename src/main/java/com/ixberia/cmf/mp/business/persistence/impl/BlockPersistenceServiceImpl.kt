/*
 * Stores the blocks of a container. save replaces them in one transaction by deleting the
 * container's blocks and inserting each block again. insertBlock writes a master row for every
 * block, then the row of its kind, plus the block's resource or items through their own services.
 * Loading maps the stored rows through BlockMapper and then attaches the menu items of menu
 * blocks.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.business.persistence.mapper.BlockMapper
import com.ixberia.cmf.mp.model.content.block.Block
import com.ixberia.cmf.mp.model.content.block.CompositeResourceBlock
import com.ixberia.cmf.mp.model.content.block.LeafResourceBlock
import com.ixberia.cmf.mp.model.content.block.MapBlock
import com.ixberia.cmf.mp.model.content.block.MenuBlock
import com.ixberia.cmf.mp.model.content.block.TextBlock
import io.github.aakira.napier.Napier

/**
 * Stores the blocks of a block container; a menu block's items and a resource block's resource are
 * stored through their own services. save returns true when an error occurred.
 */
class BlockPersistenceServiceImpl(var database: CMFDatabase) {

    companion object {
        /**
         * Log tag passed to Napier on failures.
         */
        val TAG = BlockPersistenceServiceImpl::class.simpleName!!
    }

    private val blockTablesQueries = database.blockTablesQueries

    /**
     * The list replaces the blocks stored before for the container.
     */
    fun save(model: List<Block>, containerId: String): Boolean {
        return try {
            database.transaction {
                // Deletion comes first so blocks left out of the list disappear; an exception
                // rolls back the delete as well, so the old blocks remain.
                blockTablesQueries.deleteBlocksByParentContainer(containerId)
                model.forEach { block -> insertBlock(block, containerId) }
            }
            false
        } catch (e: Exception) {
            Napier.e(TAG, e)
            true
        }
    }

    /**
     * Blocks in ordinal order, as BlockMapper builds them, a menu block with its stored menu items
     * in ordinal order; resources are not loaded.
     */
    fun loadBlocksByContainerId(containerId: String): List<Block> {
        // One BlockMapper per row; for each MenuBlock, a separate query loads its items.
        return blockTablesQueries.selectBlocksByParentContainer(containerId).executeAsList()
            .map { BlockMapper().mapTableBlockToPOKO(it) }
            .onEach { block ->
                if (block is MenuBlock) {
                    // Items are keyed by the block's id, as insertBlock saves them, and sorted
                    // here by ordinal.
                    block.menuItems += MenuItemPersistenceServiceImpl(database).loadMenuItemsByReferenceId(block.id)
                        .sortedBy { it.ordinal }
                }
            }
    }

    private fun insertBlock(block: Block, containerId: String) {
        val blockMapper = BlockMapper()
        // Written for every kind of block before any kind-specific row.
        blockTablesQueries.insertBlockMaster(blockMapper.mapPOKOBlockToBlockMasterTable(block, containerId))
        when (block) {
            is TextBlock -> blockTablesQueries.insertTextBlock(blockMapper.mapPOKOBlockToTextBlockTable(block))
            is LeafResourceBlock -> {
                // The resource is saved before the block row that refers to it; a null resource
                // saves only the block row.
                block.resource?.let { ResourcePersistenceServiceImpl(database).save(model = it) }
                blockTablesQueries.insertResourceBlock(blockMapper.mapPOKOBlockToResourceBlockTable(block))
            }
            is MenuBlock -> {
                blockTablesQueries.insertMenuBlock(blockMapper.mapPOKOBlockToMenuBlockTable(block))
                // Each item is saved under referenceId = block.id, the key loadBlocksByContainerId
                // reads them back by.
                block.menuItems.forEach { menuItem ->
                    MenuItemPersistenceServiceImpl(database).save(model = menuItem, referenceId = block.id)
                }
            }
            is CompositeResourceBlock -> {
                block.resource?.let { ResourcePersistenceServiceImpl(database).save(model = it) }
                blockTablesQueries.insertCompositeResourceBlock(
                    blockMapper.mapPOKOBlockToCompositeResourceBlockTable(block)
                )
            }
            is MapBlock -> block.pointOfInterestItems.forEach { pointOfInterestItem ->
                MenuItemPersistenceServiceImpl(database).save(model = pointOfInterestItem, referenceId = block.id)
            }
        }
    }
}
