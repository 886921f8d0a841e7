package com.ixberia.cmf.mp.model.content.container.impl

import com.ixberia.cmf.mp.model.content.action.http.ContainerAction
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for a signature between upperMessage and lowerMessage and sends it with sendSignatureAction.
 */
@Serializable
@SerialName("DTOSignatureContainer")
data class SignatureContainer(
    override val contentVersion: Long,
    override val id: String,
    override var title: String?,
    override val subtitle: String?,
    @SerialName("DTOSignatureContainer")
    override val type: ContainerType = ContainerType.DTOSignatureContainer,
    val upperMessage: String,
    val lowerMessage: String,
    val sendSignatureAction: ContainerAction,
    override val parentContainerLink: ContainerLink?,
    override val selfContainerLink: ContainerLink?
) : Container()
