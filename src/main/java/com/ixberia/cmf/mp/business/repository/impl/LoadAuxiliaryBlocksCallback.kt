package com.ixberia.cmf.mp.business.repository.impl

import com.ixberia.cmf.mp.model.content.block.Block
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.content.container.impl.BlockContainer

/**
 * Callback used to add the loaded [Block]s to the [BlockContainer]
 */
internal class LoadAuxiliaryBlocksCallback(private val container: Container) :
    ((List<Block>) -> Unit) {

    /**
     * The cast throws ClassCastException unless the container is a BlockContainer. The loaded
     * blocks are added to whatever blocks it already holds.
     */
    override fun invoke(blockList: List<Block>) {

        (container as BlockContainer).addBlocks(blockList)
    }
}
