/*
 * Clears the chat composer after a send finishes. Only a false value resets the text field, quote,
 * sending indicator and recorded file on the UI thread, then scrolls to the newest message. A true
 * value leaves everything as typed.
 */
package com.ixberia.cmf.android.ui.fragment.chat

import android.view.View

class ChatRoomFragmentSendCompleteListener(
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
        fragment.binding.chatRoomScrollDownFab.performClick()
        // Dropping recordFile is the one step the complete-only listener lacks.
        fragment.recordFile = null
    }
}
