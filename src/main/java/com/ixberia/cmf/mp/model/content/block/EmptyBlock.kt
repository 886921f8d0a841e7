package com.ixberia.cmf.mp.model.content.block

import com.ixberia.cmf.mp.model.enums.content.BlockType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A block with nothing to show.
 */
@Serializable
@SerialName("DTOEmpty")
data class EmptyBlock(
    override val ordinal: Long,
    override val id: String,
    override val title: String?,
    @SerialName("DTOEmpty")
    override val type: BlockType = BlockType.DTOEmpty
) : Block()
