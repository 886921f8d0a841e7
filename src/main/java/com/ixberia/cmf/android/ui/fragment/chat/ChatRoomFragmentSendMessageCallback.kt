package com.ixberia.cmf.android.ui.fragment.chat

import android.view.View
import android.widget.Toast
import com.ixberia.cmf.android.R

/**
 * Passed to ChatRepositoryImpl.sendMessage, which calls it with true when the send failed. After a
 * send the room's new messages are fetched; after a failed one the indicator is hidden and a toast
 * shown. The result is then handed on to callback.
 */
class ChatRoomFragmentSendMessageCallback(
    private val fragment: ChatRoomFragment,
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(event: Boolean) {
        if (event) {
            fragment.activity?.runOnUiThread {
                fragment.binding.chatRoomSendMessageIndicator.visibility = View.GONE
                Toast.makeText(fragment.requireContext(), R.string.could_not_send_message, Toast.LENGTH_SHORT).show()
            }
        } else {
            fragment.refreshMessages()
        }
        callback(event)
    }
}
