/*
 * Resets the chat composer on the activity's UI thread when the send callback reports false, the
 * same way as the full listener except that the fragment's recordFile is kept. A true value
 * changes nothing.
 */
package com.ixberia.cmf.android.ui.fragment.chat

import android.view.View

class ChatRoomFragmentSendCompleteOnlyListener(
    private val fragment: ChatRoomFragment,
) : (Boolean) -> Unit {
    override fun invoke(event: Boolean) {
        if (!event) {
            fragment.requireActivity().runOnUiThread {
                clearSentMessage(fragment)
            }
        }
    }

    private fun clearSentMessage(fragment: ChatRoomFragment) {
        fragment.binding.chatWriteMessageView.editText!!.text.clear()
        fragment.binding.chatRoomRecyclerView.smoothScrollToPosition(fragment.chatMessageAdapter.itemCount)
        fragment.binding.chatRoomCiteLayout.visibility = View.GONE
        fragment.binding.chatRoomCiteTextView.text = null
        fragment.binding.chatRoomCiteTextView.tag = null
        fragment.binding.chatRoomSendMessageIndicator.visibility = View.GONE
        // Reuses the scroll-down button's own click handling rather than scrolling here directly.
        fragment.binding.chatRoomScrollDownFab.performClick()
    }
}
