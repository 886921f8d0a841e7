package com.ixberia.cmf.mp.model.content.container.impl

import com.ixberia.cmf.mp.model.content.container.PaginationContainer
import com.ixberia.cmf.mp.model.content.user.User
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lists users, page by page.
 */
@Serializable
@SerialName("DTOUserOverviewContainer")
data class UserOverviewContainer(
    override val contentVersion: Long,
    override val id: String,
    override var title: String?,
    override val subtitle: String?,
    @SerialName("DTOUserOverviewContainer")
    override val type: ContainerType = ContainerType.DTOUserOverviewContainer,
    override val items: List<User>,
    override var nextPage: ContainerLink?,
    override var previousPage: ContainerLink?,
    override val parentContainerLink: ContainerLink?,
    override val selfContainerLink: ContainerLink?
) : PaginationContainer<User>()
