package com.ixberia.cmf.mp.model.content.container.impl

import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sends feedback tickets to uri, in a category from ticketCategoryUri.
 */
@Serializable
@SerialName("DTOFeedbackContainer")
data class FeedbackContainer(
    override val contentVersion: Long,
    override val id: String,
    override var title: String?,
    override val subtitle: String?,
    @SerialName("DTOFeedbackContainer")
    override val type: ContainerType = ContainerType.DTOFeedbackContainer,
    val uri: String,
    val ticketCategoryUri: String,
    override val parentContainerLink: ContainerLink?,
    override val selfContainerLink: ContainerLink?
) : Container()
