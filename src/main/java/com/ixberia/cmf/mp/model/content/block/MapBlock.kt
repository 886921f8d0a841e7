package com.ixberia.cmf.mp.model.content.block

import com.ixberia.cmf.mp.model.content.block.menu.PointOfInterestItem
import com.ixberia.cmf.mp.model.enums.content.BlockType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A map with the points of interest marked on it.
 */
@Serializable
@SerialName("DTOMapBlock")
data class MapBlock(
    override val ordinal: Long,
    override val id: String,
    override val title: String?,
    @SerialName("DTOMapBlock")
    override val type: BlockType = BlockType.DTOMapBlock,
    val pointOfInterestItems: MutableList<PointOfInterestItem> = mutableListOf()
) : Block()
