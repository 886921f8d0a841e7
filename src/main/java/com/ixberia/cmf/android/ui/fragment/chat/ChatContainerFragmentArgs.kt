/*
 * Reads the two required string arguments, containerId and containerUrl, from a bundle; navArgs
 * calls fromBundle through reflection to build the args.
 */
package com.ixberia.cmf.android.ui.fragment.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatContainerFragmentArgs(
    val containerId: String,
    val containerUrl: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatContainerFragmentArgs {
            bundle.setClassLoader(ChatContainerFragmentArgs::class.java.classLoader)
            val __containerId : String?
            if (bundle.containsKey("containerId")) {
                __containerId = bundle.getString("containerId")
                // A key that is present but holds null is an error just like a missing key; either
                // case throws IllegalArgumentException naming the argument.
                if (__containerId == null) {
                    throw IllegalArgumentException("Argument \"containerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"containerId\" is missing and does not have an android:defaultValue")
            }
            val __containerUrl : String?
            if (bundle.containsKey("containerUrl")) {
                __containerUrl = bundle.getString("containerUrl")
                if (__containerUrl == null) {
                    throw IllegalArgumentException("Argument \"containerUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"containerUrl\" is missing and does not have an android:defaultValue")
            }
            // A bundle with containerId and no containerUrl throws at the second check, so a
            // returned value always has both fields non-null.
            return ChatContainerFragmentArgs(__containerId, __containerUrl)
        }
    }
}
