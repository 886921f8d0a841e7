package com.ixberia.cmf.mp.business.repository.impl

import com.ixberia.cmf.mp.model.content.chat.ChatMessage
import com.ixberia.cmf.mp.model.content.chat.ChatRoom

/**
 * Callback used to add the loaded [ChatMessage]s to the [ChatRoom]
 */
internal class LoadAuxiliaryMessagesCallback(private val chatRoom: ChatRoom) :
    ((List<ChatMessage>) -> Unit) {

    override fun invoke(messageList: List<ChatMessage>) {

        // An empty list is passed on as is. No deduplication happens here.
        chatRoom.addMessages(messageList)
    }
}
