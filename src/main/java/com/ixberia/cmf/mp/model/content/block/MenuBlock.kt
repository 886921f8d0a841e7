package com.ixberia.cmf.mp.model.content.block

import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.enums.content.BlockType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A list of menu items, filterable by the filter infos whose ids filterInfoIds holds.
 */
@Serializable
@SerialName("DTOMenuBlock")
data class MenuBlock(
    override val ordinal: Long,
    override val id: String,
    override val title: String?,
    @SerialName("DTOMenuBlock")
    override val type: BlockType = BlockType.DTOMenuBlock,
    val filterInfoIds: List<String> = emptyList(),
    val menuItems: MutableList<MenuItem> = mutableListOf()
) : Block() {

    val allMenuItems: List<MenuItem> get() = menuItems

    /** Null when there is no item at index. */
    fun getMenuItemAt(index: Int) = menuItems.getOrNull(index)
}
