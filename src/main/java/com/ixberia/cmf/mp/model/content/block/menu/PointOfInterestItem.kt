package com.ixberia.cmf.mp.model.content.block.menu

import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.content.location.Address
import com.ixberia.cmf.mp.model.content.location.LatLng
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.MenuItemType
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A menu item for a place, shown on a map at latLng.
 */
@Serializable
@SerialName("DTOPointOfInterestItem")
data class PointOfInterestItem(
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
    val address: Address,
    val latLng: LatLng,
    @SerialName("DTOPointOfInterestItem")
    override val type: MenuItemType = MenuItemType.DTOPointOfInterestItem
) : MenuItem()
