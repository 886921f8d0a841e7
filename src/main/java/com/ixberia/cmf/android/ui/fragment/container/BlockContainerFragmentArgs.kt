/*
 * Holds the navigation arguments of the block container screen and converts them to and from a
 * Bundle under fixed string keys. toBundle writes every field. fromBundle reads each key back,
 * throws IllegalArgumentException when containerId is missing or null, and falls back to the
 * constructor's defaults for any other absent key.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.os.Bundle
import androidx.navigation.NavArgs

data class BlockContainerFragmentArgs(
    val containerId: String,
    val loadMenuItemContainers: Boolean = true,
    val moduleType: String? = "Generic",
    val toScrollBlockId: String? = "",
    val hideToolbar: Boolean = false
) : NavArgs {
    /**
     * All five keys are always written, including null strings, so a round trip keeps a null
     * moduleType as null instead of restoring "Generic".
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("containerId", this.containerId)
        result.putBoolean("loadMenuItemContainers", this.loadMenuItemContainers)
        result.putString("moduleType", this.moduleType)
        result.putString("toScrollBlockId", this.toScrollBlockId)
        result.putBoolean("hideToolbar", this.hideToolbar)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BlockContainerFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.setClassLoader(BlockContainerFragmentArgs::class.java.classLoader)
            // containerId has no default: an absent key and a key holding null fail with different
            // messages.
            val __containerId : String?
            if (bundle.containsKey("containerId")) {
                __containerId = bundle.getString("containerId")
                if (__containerId == null) {
                    throw IllegalArgumentException("Argument \"containerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"containerId\" is missing and does not have an android:defaultValue")
            }
            val __loadMenuItemContainers : Boolean
            if (bundle.containsKey("loadMenuItemContainers")) {
                __loadMenuItemContainers = bundle.getBoolean("loadMenuItemContainers")
            } else {
                __loadMenuItemContainers = true
            }
            // Only an absent key gets the default: a bundle holding moduleType = null yields null,
            // while a bundle without the key yields "Generic".
            val __moduleType : String?
            if (bundle.containsKey("moduleType")) {
                __moduleType = bundle.getString("moduleType")
            } else {
                __moduleType = "Generic"
            }
            val __toScrollBlockId : String?
            if (bundle.containsKey("toScrollBlockId")) {
                __toScrollBlockId = bundle.getString("toScrollBlockId")
            } else {
                __toScrollBlockId = ""
            }
            // The Boolean getters cannot return null, so presence of the key is the only case to
            // check here.
            val __hideToolbar : Boolean
            if (bundle.containsKey("hideToolbar")) {
                __hideToolbar = bundle.getBoolean("hideToolbar")
            } else {
                __hideToolbar = false
            }
            return BlockContainerFragmentArgs(__containerId, __loadMenuItemContainers, __moduleType, __toScrollBlockId, __hideToolbar)
        }
    }
}
