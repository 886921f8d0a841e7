package com.ixberia.cmf.mp.model.content.container.impl

import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A dashboard of groups, pinned news and other news, each list with a link to more.
 */
@Serializable
@SerialName("DTODashboardContainerGroupsAndNews")
data class DashboardContainerGroupsAndNews(
    override val contentVersion: Long,
    override val id: String,
    override var title: String?,
    override val subtitle: String?,
    @SerialName("DTODashboardContainerGroupsAndNews")
    override val type: ContainerType = ContainerType.DTODashboardContainerGroupsAndNews,
    val groups: MutableList<MenuItem> = mutableListOf(),
    val pinnedNews: MutableList<MenuItem> = mutableListOf(),
    val otherNews: MutableList<MenuItem> = mutableListOf(),
    val moreGroupsLink: ContainerLink?,
    val morePinnedNews: ContainerLink?,
    val moreOtherNews: ContainerLink?,
    override val parentContainerLink: ContainerLink?,
    override val selfContainerLink: ContainerLink?
) : Container()
