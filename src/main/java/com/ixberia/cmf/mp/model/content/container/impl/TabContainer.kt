package com.ixberia.cmf.mp.model.content.container.impl

import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.structure.ContainerLink
import com.ixberia.cmf.mp.model.structure.TabItem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shows tabItems as tabs; selectedTabOrdinal is the position of the selected tab.
 */
@Serializable
@SerialName("DTOTabContainer")
data class TabContainer(
    override val contentVersion: Long,
    override val id: String,
    override var title: String?,
    override val subtitle: String?,
    @SerialName("DTOTabContainer")
    override val type: ContainerType = ContainerType.DTOTabContainer,
    val tabItems: List<TabItem>,
    val selectedTabOrdinal: Long = 0,
    override val parentContainerLink: ContainerLink?,
    override val selfContainerLink: ContainerLink?
) : Container()
