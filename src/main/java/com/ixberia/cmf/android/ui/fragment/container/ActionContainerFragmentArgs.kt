/*
 * Carries the action container screen's arguments: a required non-null container id and an
 * optional flag. fromBundle reads them back from a Bundle and throws IllegalArgumentException when
 * the id is missing or null.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.os.Bundle
import androidx.navigation.NavArgs

data class ActionContainerFragmentArgs(
    val containerId: String,
    val displayActionAsButton: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActionContainerFragmentArgs {
            bundle.setClassLoader(ActionContainerFragmentArgs::class.java.classLoader)
            val __containerId : String?
            if (bundle.containsKey("containerId")) {
                __containerId = bundle.getString("containerId")
                if (__containerId == null) {
                    throw IllegalArgumentException("Argument \"containerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"containerId\" is missing and does not have an android:defaultValue")
            }
            val __displayActionAsButton : Boolean
            // An absent flag falls back to false, the constructor default. So a bundle holding
            // only containerId yields displayActionAsButton = false.
            if (bundle.containsKey("displayActionAsButton")) {
                __displayActionAsButton = bundle.getBoolean("displayActionAsButton")
            } else {
                __displayActionAsButton = false
            }
            return ActionContainerFragmentArgs(__containerId, __displayActionAsButton)
        }
    }
}
