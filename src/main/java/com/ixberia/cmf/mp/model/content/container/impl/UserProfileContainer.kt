package com.ixberia.cmf.mp.model.content.container.impl

import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's profile, read from retrieveUri and changed through dataUpdateUri and pictureUpdateUri.
 */
@Serializable
@SerialName("DTOUserProfileContainer")
data class UserProfileContainer(
    override val contentVersion: Long,
    override val id: String,
    override var title: String?,
    override val subtitle: String?,
    @SerialName("DTOUserProfileContainer")
    override val type: ContainerType = ContainerType.DTOUserProfileContainer,
    val retrieveUri: String,
    val dataUpdateUri: String,
    val pictureUpdateUri: String,
    override val parentContainerLink: ContainerLink?,
    override val selfContainerLink: ContainerLink?
) : Container()
