/*
 * Decodes, under the serial name DTOSingleChatRoomContainer, a container that names one chat room
 * only by chatRoomURL; the room itself lives in the mutable chatRoom field, which the payload
 * never carries, so it stays null until code assigns it.
 */
package com.ixberia.cmf.mp.model.content.container.impl

import com.ixberia.cmf.mp.model.content.chat.ChatRoom
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One chat room, fetched from chatRoomURL into chatRoom.
 */
@Serializable
@SerialName("DTOSingleChatRoomContainer")
data class SingleChatRoomContainer(
    override val contentVersion: Long,
    override val id: String,
    override var title: String?,
    override val subtitle: String?,
    @SerialName("DTOSingleChatRoomContainer")
    override val type: ContainerType = ContainerType.DTOSingleChatRoomContainer,
    val chatRoomURL: String,
    override val parentContainerLink: ContainerLink?,
    override val selfContainerLink: ContainerLink?
) : Container() {

    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, copy and
     * toString: a copy starts with chatRoom null again.
     */
    @Transient
    var chatRoom: ChatRoom? = null
}
