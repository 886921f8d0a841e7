package com.ixberia.cmf.mp.model.content.container.impl

import com.ixberia.cmf.mp.model.content.block.menu.PointOfInterestItem
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shows places on a map.
 */
@Serializable
@SerialName("DTOPointOfInterestContainer")
data class PointOfInterestContainer(
    override val contentVersion: Long,
    override val id: String,
    override var title: String?,
    override val subtitle: String?,
    @SerialName("DTOPointOfInterestContainer")
    override val type: ContainerType = ContainerType.DTOPointOfInterestContainer,
    val pointOfInterestItems: List<PointOfInterestItem>,
    override val parentContainerLink: ContainerLink?,
    override val selfContainerLink: ContainerLink?
) : Container()
