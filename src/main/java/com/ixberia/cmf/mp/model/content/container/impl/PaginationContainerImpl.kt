package com.ixberia.cmf.mp.model.content.container.impl

import com.ixberia.cmf.mp.model.content.container.PaginationContainer
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A page of plain text items.
 */
@Serializable
@SerialName("DTOPaginationContainer")
data class PaginationContainerImpl(
    override val contentVersion: Long,
    override val id: String,
    override var title: String?,
    override val subtitle: String?,
    @SerialName("DTOPaginationContainer")
    override val type: ContainerType = ContainerType.DTOPaginationContainer,
    override val items: List<String>,
    override var nextPage: ContainerLink?,
    override var previousPage: ContainerLink?,
    override val parentContainerLink: ContainerLink?,
    override val selfContainerLink: ContainerLink?
) : PaginationContainer<String>()
