/*
 * Builds and posts a chat notification for one room. The room's stored unread messages go into a
 * messaging style, a high-importance channel is created, and a tap opens MainActivity with the
 * room link's container id and url.
 */
package com.ixberia.cmf.android.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import com.ixberia.cmf.android.ArgumentKeys
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.activity.MainActivity
import com.ixberia.cmf.mp.business.persistence.impl.ChatMessagePersistenceServiceImpl
import com.ixberia.cmf.mp.business.persistence.impl.ChatRoomPersistenceServiceImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.structure.ContainerLink

class NotificationUtil(private val context: Context) {

    /**
     * Posts (or replaces) the room's notification: the stored unread messages of the room as a
     * conversation, the badge count as its number; a tap opens MainActivity with the link's
     * container id and url.
     */
    fun makeChatNotification(roomId: Long, roomName: String?, intentLink: ContainerLink, badgeCount: Int) {
        // The database must already exist, or the !! throws NullPointerException.
        val database = DatabaseFactoryAndroid.getDatabase()!!
        val style = NotificationCompat.MessagingStyle(
            Person.Builder().setName(context.getString(R.string.chat_notification_user)).build()
        ).setConversationTitle(roomName)
        // When loadChatRoomById gives null, the style gets no messages; otherwise PushUtil
        // converts each unread message inside the loader's callback.
        ChatRoomPersistenceServiceImpl(database).loadChatRoomById(roomId)?.let { chatRoom ->
            ChatMessagePersistenceServiceImpl(database).loadUnreadMessagesForRoom(chatRoom) { messages ->
                messages.forEach { style.addMessage(PushUtil().cmfMessageToAndroidNotificationMessage(it)) }
            }
        }

        val notificationManager = NotificationManagerCompat.from(context)
        // The channel must exist before a notification is posted to it; creating it again with the
        // same id does not add a second channel.
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHAT_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.chat_notification_channel_name))
                .build()
        )
        val intent = Intent(context, MainActivity::class.java)
            .putExtra(ArgumentKeys.BUNDLE_CONTAINER_ID_KEY, intentLink.referenceContainerId)
            .putExtra(ArgumentKeys.BUNDLE_CONTAINER_URL_KEY, intentLink.requestInfo.url)
        // The request code is roomId.toInt(), so each room keeps its own PendingIntent and
        // FLAG_UPDATE_CURRENT swaps in the newest extras; ids 1 and 4294967297 both give 1 and
        // share one.
        val notification = NotificationCompat.Builder(context, CHAT_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_chat_black)
            .setContentTitle(roomName)
            .setStyle(style)
            .setNumber(badgeCount)
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(context, roomId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            .build()
        // Posting again under the same int id replaces the room's earlier notification instead of
        // adding another.
        notificationManager.notify(roomId.toInt(), notification)
    }

    companion object {
        const val CHAT_BROADCAST_ACTION = "com.ixberia.cmf.android.CHAT_MESSAGE"
        /**
         * Used both to create the channel and to build the notification, so the two always match.
         */
        private const val CHAT_CHANNEL_ID = "chat"
    }
}
