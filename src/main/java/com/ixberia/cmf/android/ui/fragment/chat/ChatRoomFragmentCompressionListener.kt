/*
 * Receives the video compressor's callbacks for one video of a batch being sent from the chat
 * room. Progress and completion are posted to the fragment's activity UI thread to advance or
 * dismiss the progress dialog. A success appends the compressed bytes to the list shared with
 * sendFiles, and whichever append completes the batch sends the message. A failure reports true to
 * the callback instead of sending.
 */
package com.ixberia.cmf.android.ui.fragment.chat

import android.util.Log
import android.view.View
import android.widget.Toast
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.fragment.dialog.ProgressDialog
import java.io.File

/**
 * Holds what is needed to finish the send after an asynchronous compression: the shared result
 * list, the full source list whose size marks completion, and the video's MIME type.
 */
class ChatRoomFragmentCompressionListener(
    private val fragment: ChatRoomFragment,
    private val progressDialog: ProgressDialog,
    private val resourceList: MutableList<Pair<String, ByteArray>>,
    private val resources: List<File>,
    private val message: String,
    private val quotedMessageId: String?,
    private val fileTypeString: String,
    private val callback: (Boolean) -> Unit
) : CompressionListener {
    override fun onStart(index: Int) {
    }

    override fun onSuccess(index: Int, size: Long, path: String?) {
        fragment.activity?.runOnUiThread {
            progressDialog.dismiss()
        }

        // A null path adds nothing and ends the send as a failed compression.
        if (path == null) return onFailure(index, "Compressed video has no path")
        Log.d(ChatRoomFragment.TAG, path)
        // Stores the compressed file's bytes under the source video's MIME type, not one derived
        // from the new path.
        resourceList.add(Pair(fileTypeString, File(path).readBytes()))
        // Example: when sending an image, a video and a PDF, the loop adds two entries, so only
        // this third add reaches 3 == 3 and sends.
        if (resourceList.size == resources.size) {
            fragment.chatRepository.sendMessage(
                message,
                fragment.chatRoom,
                resourceList,
                quotedMessageId,
                ChatRoomFragmentSendMessageCallback(fragment = fragment, callback = callback)
            )
        }
    }

    override fun onFailure(index: Int, failureMessage: String) {
        Log.e(ChatRoomFragment.TAG, failureMessage)
        // The fragment may be detached by the time compression fails, so the UI calls are skipped
        // then. The message is not sent, and the callback is told so.
        fragment.activity?.runOnUiThread {
            progressDialog.dismiss()
            fragment.binding.chatRoomSendMessageIndicator.visibility = View.GONE
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.could_not_compress_video_error),
                Toast.LENGTH_SHORT
            ).show()
        }
        callback(true)
    }

    override fun onProgress(index: Int, percent: Float) {
        fragment.activity?.runOnUiThread {
            // Truncates to a whole percent, so 42.7 becomes 42.
            progressDialog.updateProgress(percent.toInt())
        }
    }

    override fun onCancelled(index: Int) {

    }
}
