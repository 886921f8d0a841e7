package com.ixberia.cmf.mp.model.content.block.menu

import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.MenuItemType
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A menu item with a progress bar; progress runs from 0 to 1.
 */
@Serializable
@SerialName("DTOProgressMenuItem")
data class ProgressMenuItem(
    override val id: String,
    override val ordinal: Long,
    override val title: String?,
    override val subtitle: String?,
    override val image: LeafResource?,
    override val icons: List<Icon>?,
    override val menuStyle: MenuStyle? = MenuStyle.DEFAULT,
    override val containerLink: ContainerLink,
    override val color: String?,
    override val action: BaseAction?,
    override val enabled: Boolean = true,
    override val uuidReference: String,
    val progress: Float,
    @SerialName("DTOProgressMenuItem")
    override val type: MenuItemType = MenuItemType.DTOProgressMenuItem
) : MenuItem()
