package com.ixberia.cmf.mp.model.content.block

import com.ixberia.cmf.mp.model.enums.content.BlockType
import com.ixberia.cmf.mp.model.resource.CompositeResource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group of files; resourceId is the composite resource's id.
 */
@Serializable
@SerialName("DTOCompositeResourceBlock")
data class CompositeResourceBlock(
    override val ordinal: Long,
    override val id: String,
    override val title: String?,
    @SerialName("DTOCompositeResourceBlock")
    override val type: BlockType = BlockType.DTOCompositeResourceBlock,
    val description: String?,
    val resource: CompositeResource?,
    val resourceId: String?
) : Block()
