/*
 * Sets the chat room of a single-chat-room container from a loaded list, acting as a function that
 * accepts a list of chat rooms.
 */
package com.ixberia.cmf.mp.business.repository.impl

import com.ixberia.cmf.mp.model.content.chat.ChatRoom
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.content.container.impl.SingleChatRoomContainer

/**
 * Callback used to set the first loaded [ChatRoom] on the [SingleChatRoomContainer]
 */
internal class LoadAuxiliaryChatRoomCallback(
    private val container: Container,
) :
    ((List<ChatRoom>) -> Unit) {

    /**
     * Only the first room is kept, and an empty list sets it to null; a container of another type
     * makes the cast throw.
     */
    override fun invoke(chatRoomList: List<ChatRoom>) {

        (container as SingleChatRoomContainer).chatRoom = chatRoomList.firstOrNull()
    }
}
