package com.ixberia.cmf.mp.model.content.action.http

import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.enums.action.DisplayType
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.action.Type
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Opens the container of containerLink.
 */
@Serializable
@SerialName("DTOContainerAction")
data class ContainerAction(
    override val name: String?,
    override val icon: Icon,
    override val displayType: DisplayType,
    val containerLink: ContainerLink,
    @SerialName("DTOContainerAction")
    override val type: Type = Type.DTOContainerAction
) : BaseAction()
