/*
 * Converts content blocks between database rows and model classes. On read, the type column of one
 * Blocks row picks the Block subtype and which columns feed it; on write, a Block splits into a
 * BlockMasterTable row of shared fields plus one per-type row keyed by the same block id.
 * Resources and menu items are not loaded here, so resource fields come back null and lists come
 * back empty. Each per-type write method casts its argument and needs a block of the matching
 * subtype.
 */
package com.ixberia.cmf.mp.business.persistence.mapper

import com.ixberia.cmf.mp.model.content.block.Block
import com.ixberia.cmf.mp.model.content.block.CompositeResourceBlock
import com.ixberia.cmf.mp.model.content.block.EmptyBlock
import com.ixberia.cmf.mp.model.content.block.LeafResourceBlock
import com.ixberia.cmf.mp.model.content.block.MapBlock
import com.ixberia.cmf.mp.model.content.block.MenuBlock
import com.ixberia.cmf.mp.model.content.block.TextBlock
import com.ixberia.cmf.mp.model.enums.content.BlockType
import daldebex.BlockMasterTable
import daldebex.Blocks
import daldebex.CompositeResourceBlockTable
import daldebex.LeafResourceBlockTable
import daldebex.MenuBlockTable
import daldebex.TextBlockTable

class BlockMapper {

    /**
     * There is no else branch, so every BlockType value needs its own branch, and each branch
     * reads only the columns of its own type.
     */
    fun mapTableBlockToPOKO(blocks: Blocks): Block {
        return when (blocks.type) {
            BlockType.DTOTextBlock -> {
                TextBlock(
                    ordinal = blocks.ordinal,
                    id = blocks.id,
                    title = blocks.title,
                    type = BlockType.DTOTextBlock,
                    text = blocks.text
                )
            }

            BlockType.DTOLeafResourceBlock -> {
                // A null showPreview column reads as false.
                LeafResourceBlock(
                    id = blocks.id,
                    ordinal = blocks.ordinal,
                    type = blocks.type,
                    title = blocks.title,
                    resourceId = blocks.resourceId,
                    resource = null,
                    description = blocks.description,
                    showPreview = blocks.showPreview ?: false
                )
            }

            BlockType.DTOMenuBlock -> {
                // A null filterInfoIds column becomes an empty list, and menuItems always starts
                // empty.
                MenuBlock(
                    id = blocks.id,
                    ordinal = blocks.ordinal,
                    type = blocks.type,
                    title = blocks.title,
                    filterInfoIds = blocks.filterInfoIds ?: emptyList(),
                    menuItems = mutableListOf()
                )
            }

            BlockType.DTOEmpty -> EmptyBlock(blocks.ordinal, blocks.id, blocks.title, BlockType.DTOEmpty)
            // Uses the underscored description_ and resourceId_ columns. When resourceId_ is null
            // it falls back to resourceId.
            BlockType.DTOCompositeResourceBlock -> CompositeResourceBlock(
                blocks.ordinal,
                blocks.id,
                blocks.title,
                BlockType.DTOCompositeResourceBlock,
                description = blocks.description_,
                resource = null,
                resourceId = blocks.resourceId_ ?: blocks.resourceId
            )
            BlockType.DTOMapBlock -> MapBlock(ordinal = blocks.ordinal, id = blocks.id, title = blocks.title, type = BlockType.DTOMapBlock, mutableListOf())

        }
    }

    /**
     * The type stored here is the value mapTableBlockToPOKO later switches on.
     */
    fun mapPOKOBlockToBlockMasterTable(block: Block, containerId: String): BlockMasterTable {
        return BlockMasterTable(0L, block.ordinal, block.id, block.title, block.type, containerId)
    }

    /**
     * Throws ClassCastException unless block is a TextBlock.
     */
    fun mapPOKOBlockToTextBlockTable(block: Block): TextBlockTable {
        val textBlock = block as TextBlock
        return TextBlockTable(0L, textBlock.id, textBlock.text)
    }

    fun mapPOKOBlockToResourceBlockTable(block: Block): LeafResourceBlockTable {
        val leafResourceBlock = block as LeafResourceBlock
        // resourceId takes precedence. The attached resource is only consulted when resourceId is
        // null, and a block with neither throws.
        return LeafResourceBlockTable(0L, block.id, leafResourceBlock.description, leafResourceBlock.showPreview, leafResourceBlock.resourceId ?: leafResourceBlock.resource!!.resourceId)
    }

    fun mapPOKOBlockToMenuBlockTable(block: Block): MenuBlockTable {
        val menuBlock = block as MenuBlock
        return MenuBlockTable(0L, id = block.id, filterInfoIds = menuBlock.filterInfoIds.toList())
    }
    fun mapPOKOBlockToCompositeResourceBlockTable(block: Block): CompositeResourceBlockTable {
        val compositeResourceBlock = block as CompositeResourceBlock
        // Stores resourceId, or else the attached resource's id; throws if both are null.
        return CompositeResourceBlockTable(0L, block.id, compositeResourceBlock.description, compositeResourceBlock.resourceId ?: compositeResourceBlock.resource!!.resourceId)
    }

}
