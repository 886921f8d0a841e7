/*
 * Carries the tab container screen's arguments and restores them from a Bundle. containerId and
 * containerUrl are required non-null strings; refreshChildren defaults to false. fromBundle throws
 * IllegalArgumentException at the first required key that is absent or null.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.os.Bundle
import androidx.navigation.NavArgs

data class TabContainerFragmentArgs(
    val containerId: String,
    val containerUrl: String,
    val refreshChildren: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TabContainerFragmentArgs {
            // Sets this class's class loader on the bundle before anything is read.
            bundle.setClassLoader(TabContainerFragmentArgs::class.java.classLoader)
            val __containerId : String?
            if (bundle.containsKey("containerId")) {
                __containerId = bundle.getString("containerId")
                if (__containerId == null) {
                    throw IllegalArgumentException("Argument \"containerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"containerId\" is missing and does not have an android:defaultValue")
            }
            // Read after the id, so when both are absent only the id error is reported.
            val __containerUrl : String?
            if (bundle.containsKey("containerUrl")) {
                __containerUrl = bundle.getString("containerUrl")
                if (__containerUrl == null) {
                    throw IllegalArgumentException("Argument \"containerUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"containerUrl\" is missing and does not have an android:defaultValue")
            }
            val __refreshChildren : Boolean
            // An absent key means false, the constructor default. A stored false and a missing key
            // therefore give equal args.
            if (bundle.containsKey("refreshChildren")) {
                __refreshChildren = bundle.getBoolean("refreshChildren")
            } else {
                __refreshChildren = false
            }
            return TabContainerFragmentArgs(__containerId, __containerUrl, __refreshChildren)
        }
    }
}
