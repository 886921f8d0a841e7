package com.ixberia.cmf.mp.model.content.block.menu

import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.MenuItemType
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One entry of a menu, drawn as menuStyle says, opening containerLink when clicked. parentId is the
 * id of the container holding the item and listIndex its position in the shown list; neither is
 * part of the payload.
 */
@Serializable
abstract class MenuItem {
    abstract val id: String
    abstract val ordinal: Long
    abstract val title: String?
    abstract val subtitle: String?
    abstract val image: LeafResource?
    abstract val icons: List<Icon>?
    abstract val menuStyle: MenuStyle?
    abstract val containerLink: ContainerLink
    abstract val color: String?
    abstract val action: BaseAction?
    abstract val enabled: Boolean
    abstract val uuidReference: String
    abstract val type: MenuItemType

    @Transient
    var parentId: String? = null

    @Transient
    var listIndex: Int = 0
}
