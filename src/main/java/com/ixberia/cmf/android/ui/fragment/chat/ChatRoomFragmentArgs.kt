/*
 * Holds the chat room screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * throws IllegalArgumentException as soon as a required key is absent or a non-null string holds
 * null.
 */
package com.ixberia.cmf.android.ui.fragment.chat

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * showToolbar is the only argument with a default. chatRoomId and chatRoomName must be given to
 * the constructor and must be present in any bundle passed to fromBundle.
 */
data class ChatRoomFragmentArgs(
    val chatRoomId: Long,
    val showToolbar: Boolean = true,
    val chatRoomName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatRoomFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.setClassLoader(ChatRoomFragmentArgs::class.java.classLoader)
            val __chatRoomId : Long
            // getLong returns 0 for an absent key, so presence is checked first: a missing id
            // throws instead of opening room 0.
            if (bundle.containsKey("chatRoomId")) {
                __chatRoomId = bundle.getLong("chatRoomId")
            } else {
                throw IllegalArgumentException("Required argument \"chatRoomId\" is missing and does not have an android:defaultValue")
            }
            val __showToolbar : Boolean
            if (bundle.containsKey("showToolbar")) {
                __showToolbar = bundle.getBoolean("showToolbar")
            } else {
                // An absent key gives true, the same as the constructor default.
                __showToolbar = true
            }
            val __chatRoomName : String?
            if (bundle.containsKey("chatRoomName")) {
                __chatRoomName = bundle.getString("chatRoomName")
                // A key that is present but mapped to null is rejected with its own message, apart
                // from a missing key.
                if (__chatRoomName == null) {
                    throw IllegalArgumentException("Argument \"chatRoomName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatRoomName\" is missing and does not have an android:defaultValue")
            }
            return ChatRoomFragmentArgs(__chatRoomId, __showToolbar, __chatRoomName)
        }
    }
}
