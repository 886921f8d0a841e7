/*
 * Builds the navigation requests that leave the block container screen, one for each action in the
 * navigation graph. Each companion function wraps its arguments in a private data class that
 * implements NavDirections, so callers only see the interface and hand it to a navigation
 * controller. The controller reads actionId to pick the graph action and reads arguments to get a
 * Bundle keyed by argument name. The keys are plain strings that must match the argument names
 * declared for each destination, or the receiving screen will not find its values.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixberia.cmf.android.R

/**
 * The private constructor leaves the companion functions as the only entry point, so the class
 * itself is never instantiated.
 */
class BlockContainerFragmentDirections private constructor() {
    /**
     * Being a data class, two requests with equal fields compare equal. The defaults here repeat
     * those in the companion factory, so a change to one should be made in both.
     */
    private data class ActionBlockContainerFragmentSelf(
        val containerId: String,
        val loadMenuItemContainers: Boolean = true,
        val moduleType: String? = "Generic",
        val toScrollBlockId: String? = "",
        val hideToolbar: Boolean = false,
        val startListOpened: Boolean = false,
        val openTitleId: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_blockContainerFragment_self

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so a caller that changes the returned
                // Bundle does not affect later reads.
                val result = Bundle()
                result.putString("containerId", this.containerId)
                result.putBoolean("loadMenuItemContainers", this.loadMenuItemContainers)
                // Nullable strings are stored as given, so passing null puts a null value under
                // the key rather than leaving the key out.
                result.putString("moduleType", this.moduleType)
                result.putString("toScrollBlockId", this.toScrollBlockId)
                result.putBoolean("hideToolbar", this.hideToolbar)
                result.putBoolean("startListOpened", this.startListOpened)
                result.putString("openTitleId", this.openTitleId)
                return result
            }
    }

    private data class ActionBlockContainerFragmentToActionContainerFragment(
        val containerId: String,
        val displayActionAsButton: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_blockContainerFragment_to_actionContainerFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("containerId", this.containerId)
                result.putBoolean("displayActionAsButton", this.displayActionAsButton)
                return result
            }
    }

    private data class ActionBlockContainerFragmentToFeedbackContainerFragment(
        val containerId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_blockContainerFragment_to_feedbackContainerFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("containerId", this.containerId)
                return result
            }
    }

    private data class ActionBlockContainerFragmentToChatRoomFragment(
        val chatRoomId: Long,
        val showToolbar: Boolean = true,
        val chatRoomName: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_blockContainerFragment_to_chatRoomFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("chatRoomId", this.chatRoomId)
                result.putBoolean("showToolbar", this.showToolbar)
                result.putString("chatRoomName", this.chatRoomName)
                return result
            }
    }

    companion object {
        public fun actionBlockContainerFragmentSelf(
            containerId: String,
            loadMenuItemContainers: Boolean = true,
            moduleType: String? = "Generic",
            toScrollBlockId: String? = "",
            hideToolbar: Boolean = false,
            startListOpened: Boolean = false,
            openTitleId: String? = null
        ): NavDirections = ActionBlockContainerFragmentSelf(containerId, loadMenuItemContainers,
                moduleType, toScrollBlockId, hideToolbar, startListOpened, openTitleId)

        public fun actionBlockContainerFragmentToActionContainerFragment(
            containerId: String,
            displayActionAsButton: Boolean = false
        ): NavDirections = ActionBlockContainerFragmentToActionContainerFragment(containerId,
                displayActionAsButton)

        public fun actionBlockContainerFragmentToFeedbackContainerFragment(containerId: String):
                NavDirections = ActionBlockContainerFragmentToFeedbackContainerFragment(containerId)

        /**
         * chatRoomName comes after the defaulted showToolbar, so a caller who wants the default
         * must name it, as in actionBlockContainerFragmentToChatRoomFragment(42L, chatRoomName =
         * name), which yields showToolbar true.
         */
        public fun actionBlockContainerFragmentToChatRoomFragment(
            chatRoomId: Long,
            showToolbar: Boolean = true,
            chatRoomName: String
        ): NavDirections = ActionBlockContainerFragmentToChatRoomFragment(chatRoomId, showToolbar,
                chatRoomName)
    }
}
