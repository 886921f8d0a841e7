package com.ixberia.cmf.mp.model.content.container.impl

import com.ixberia.cmf.mp.model.content.chat.ChatRoom
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lists the chat rooms fetched from chatRoomsURL.
 * newOneToOneChatroom and availableChatPartnersUrl start a new one-to-one chat.
 */
@Serializable
@SerialName("DTOChatContainer")
data class ChatContainer(
    override val contentVersion: Long,
    override val id: String,
    override var title: String?,
    override val subtitle: String?,
    @SerialName("DTOChatContainer")
    override val type: ContainerType = ContainerType.DTOChatContainer,
    val chatRoomsURL: String,
    val availableChatPartnersUrl: String?,
    val newOneToOneChatroom: String?,
    val chatRooms: MutableList<ChatRoom> = mutableListOf(),
    override val parentContainerLink: ContainerLink?,
    override val selfContainerLink: ContainerLink?
) : Container()
