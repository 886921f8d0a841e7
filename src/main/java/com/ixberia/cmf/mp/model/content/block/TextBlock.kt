package com.ixberia.cmf.mp.model.content.block

import com.ixberia.cmf.mp.model.enums.content.BlockType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Text in HTML; links in it may point at other containers.
 */
@Serializable
@SerialName("DTOTextBlock")
data class TextBlock(
    override val ordinal: Long,
    override val id: String,
    override val title: String?,
    @SerialName("DTOTextBlock")
    override val type: BlockType = BlockType.DTOTextBlock,
    val text: String?
) : Block()
