package com.ixberia.cmf.mp.model.content.block

import com.ixberia.cmf.mp.model.enums.content.BlockType

import kotlinx.serialization.Serializable

/**
 * One part of a block container, shown in ordinal order.
 */
@Serializable
abstract class Block {
    abstract val ordinal: Long
    abstract val id: String
    abstract val title: String?
    abstract val type: BlockType
}
