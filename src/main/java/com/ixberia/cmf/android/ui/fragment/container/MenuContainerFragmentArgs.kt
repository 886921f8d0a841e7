/*
 * Carries the menu container screen's arguments: two required strings and two optional flags.
 * fromBundle rebuilds them from a Bundle in declaration order: id, url, hideToolbar, refresh.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * hideToolbar and refresh default to false both here and in fromBundle. So a bundle holding only
 * containerId and containerUrl equals MenuContainerFragmentArgs(id, url).
 */
data class MenuContainerFragmentArgs(
    val containerId: String,
    val containerUrl: String,
    val hideToolbar: Boolean = false,
    val refresh: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MenuContainerFragmentArgs {
            bundle.setClassLoader(MenuContainerFragmentArgs::class.java.classLoader)
            // Each required string is checked twice. An absent key and a key mapped to null raise
            // IllegalArgumentException with distinct messages.
            val __containerId : String?
            if (bundle.containsKey("containerId")) {
                __containerId = bundle.getString("containerId")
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
            val __hideToolbar : Boolean
            // For an absent key, getBoolean would also return false. The branch makes that default
            // explicit and matches the constructor.
            if (bundle.containsKey("hideToolbar")) {
                __hideToolbar = bundle.getBoolean("hideToolbar")
            } else {
                __hideToolbar = false
            }
            val __refresh : Boolean
            if (bundle.containsKey("refresh")) {
                __refresh = bundle.getBoolean("refresh")
            } else {
                __refresh = false
            }
            return MenuContainerFragmentArgs(__containerId, __containerUrl, __hideToolbar, __refresh)
        }
    }
}
