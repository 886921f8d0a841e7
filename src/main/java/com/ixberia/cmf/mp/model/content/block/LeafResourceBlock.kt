package com.ixberia.cmf.mp.model.content.block

import com.ixberia.cmf.mp.model.enums.content.BlockType
import com.ixberia.cmf.mp.model.resource.LeafResource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One file to download and open, shown with a preview when showPreview is set. resource may be
 * left out when the resource is known by resourceId.
 */
@Serializable
@SerialName("DTOLeafResourceBlock")
data class LeafResourceBlock(
    override val ordinal: Long,
    override val id: String,
    override val title: String?,
    @SerialName("DTOLeafResourceBlock")
    override val type: BlockType = BlockType.DTOLeafResourceBlock,
    val resourceId: String?,
    val resource: LeafResource?,
    val description: String?,
    val showPreview: Boolean = false
) : Block()
