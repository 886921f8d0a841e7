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
 * A plain menu item.
 */
@Serializable
@SerialName("DTOMenuItem")
data class MenuItemImpl(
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
    @SerialName("DTOMenuItem")
    override val type: MenuItemType = MenuItemType.DTOMenuItem
) : MenuItem()
