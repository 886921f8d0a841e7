package com.ixberia.cmf.android.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.core.content.ContextCompat

import com.ixberia.cmf.android.util.NotificationUtil
import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.structure.ContainerLink

import io.ktor.http.ContentType

/**
 * Turns an incoming chat broadcast into a system notification, then vibrates and stops an ordered
 * broadcast from reaching further receivers.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // optional
        val roomName = intent?.getStringExtra("chat_room_name")
        // Defaults to 0 when the extra is absent; a missing room name leaves the notification
        // untitled, while the container id and URL have no default.
        val roomId = intent?.getLongExtra("chat_room_id", 0)

        val containerId = intent?.getStringExtra("container_id")
        val url = intent?.getStringExtra("container_url")

        // The link opens the container by a GET request to the given URL. A missing container_id
        // or container_url extra throws here, before any notification is shown.
        val intentLink = ContainerLink("", containerId!!, null, HttpRequestInfo(url!!, HttpMethod.GET, null, null, ContentType.Any))

        val badgeCount = intent?.getIntExtra("badge_count", 0)!!
        NotificationUtil(context!!).makeChatNotification(roomId!!, roomName, intentLink, badgeCount)

        // vibrate, when the notification is sent
        with(ContextCompat.getSystemService(
                context,
                Vibrator::class.java
        )) {
            // API 26 (O) and up use VibrationEffect; older devices use the deprecated 100 ms
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("deprecation")
                this?.vibrate(100L)
            }
        }

        // after the broadcast-action has finished, the broadcast is aborted (only works for ordered broadcasts)
        abortBroadcast()
    }

    companion object {
        val TAG: String = "NotificationBroadcastReceiver"
    }
}
