/*
 * Describes a serializable, paginated menu container: one page of menu items, with links to the
 * next and previous pages, the parent and itself, plus optional actions and filters. Polymorphic
 * serialization identifies it by the class's serial name, and the title and page links stay
 * mutable after construction.
 */
package com.ixberia.cmf.mp.model.content.container.impl

import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.content.container.PaginationContainer
import com.ixberia.cmf.mp.model.content.filter.FilterInfo
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.structure.ContainerLink
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Transient fields are never written. On decoding they take their defaults, so searchFilterInfoId
 * is recomputed from the decoded searchFilterInfo, or is null without one, and filterInfoIds
 * starts as null. When filterInfos is absent from the input, it falls back to an empty list.
 */
@Polymorphic
@Serializable
@SerialName("DTOMenuContainer")
data class MenuContainer(

    // region Content Parameters

    override val contentVersion: Long,

    override val id: String,

    override var title: String?,

    override val subtitle: String?,

    @SerialName("DTOMenuContainer")
    override val type: ContainerType = ContainerType.DTOMenuContainer,

    // endregion

    // region Items Parameters

    override val items: List<MenuItem>,

    override var nextPage: ContainerLink?,

    override var previousPage: ContainerLink?,

    // endregion

    // region Actions Parameters

    val actions: Set<BaseAction>?,

    // endregion

    // region Links

    override val parentContainerLink: ContainerLink?,

    override val selfContainerLink: ContainerLink?,

    // endregion

    // region Filter Parameters

    val filterInfos: List<FilterInfo>? = emptyList(),

    val searchFilterInfo: FilterInfo? = null,

    // endregion

    // region Derived Filter Parameters

    @Transient
    val searchFilterInfoId: String? = searchFilterInfo?.id,

    @Transient
    val filterInfoIds: List<String>? = null

    // endregion

) : PaginationContainer<MenuItem>()
