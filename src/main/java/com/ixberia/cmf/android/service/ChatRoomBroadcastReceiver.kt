package com.ixberia.cmf.android.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log

import androidx.core.content.ContextCompat

/**
 * This broadcast receiver takes care of notifications that relate to a certain chat-room,
 * namely by belonging to the given [roomId].
 *
 * @param roomId indicates the current roomId, to check whether or not the notification
 * is described to a certain chat-room
 * @param callback is invoked with the incoming room-id (if **not** available, does nothing)
 */
class ChatRoomBroadcastReceiver(val roomId: Long, val callback: ((incomingRoomId: Long) -> Unit)? = null) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing extra yields 0, so it matches only a receiver built with roomId 0. A null
        // intent yields null, which never equals roomId.
        val incomingRoomId = intent?.getLongExtra("chat_room_id", 0)

        // match the incoming room-id with the room-id of this receiver
        if (roomId == incomingRoomId) {
            Log.d("Receiver", "RoomIds match!")
            
            // vibrate when this broadcast is ensured
            with(ContextCompat.getSystemService(
                    context!!,
                    Vibrator::class.java
            )) {
                // VibrationEffect exists from API 26 (O). Older devices use the millisecond
                // overload; both vibrate for 100 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("deprecation")
                    this?.vibrate(100L)
                }
            }

            // via abortBroadcast() the broadcast is stopped here (only works for ordered broadcasts)
            abortBroadcast()
        }

        // if null, then the callback-action is skipped, since no one is listening
        if (callback == null) {
            // The callback below runs for every received broadcast, whether the room ids matched
            // or not.
            Log.d(TAG, "The callback was null, therefore no callback can be handled")
        }

        // handles the callback
        callback?.invoke(incomingRoomId!!)
    }
    
    companion object {
        val TAG: String = "ChatRoomBroadcastReceiver"
    }
}
