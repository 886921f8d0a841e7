package com.ixberia.cmf.mp.business.repository.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.business.persistence.impl.ChatMessagePersistenceServiceImpl
import com.ixberia.cmf.mp.model.content.chat.ChatRoom
import com.ixberia.cmf.mp.rest.api.ChatMessageFormPostImpl
import com.ixberia.cmf.mp.rest.api.RequestApiWrapper
import com.ixberia.cmf.rest.ResultCode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChatRepositoryImpl(
    private val baseUrl: String,
    private val token: String,
    private val database: CMFDatabase
) {

    /**
     * Posts the message with its files (content type, bytes) to the room's send URL and stores the
     * message the server answers. callback receives true when sending failed.
     */
    fun sendMessage(
        message: String,
        chatRoom: ChatRoom,
        resources: List<Pair<String, ByteArray>>? = null,
        quotedMessageId: String? = null,
        callback: (Boolean) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO + Job()).launch {
            val result = ChatMessageFormPostImpl(
                RequestApiWrapper.fullUrl(baseUrl, chatRoom.sendURL), token, message, resources, quotedMessageId
            ).requestRestResult()
            result.returnObject?.let { sentMessage ->
                ChatMessagePersistenceServiceImpl(database).save(sentMessage)
            }
            callback(result.resultCode != ResultCode.OK.resultCode)
        }
    }
}
