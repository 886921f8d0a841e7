/*
 * Prepares a chat message's attached files by MIME type and sends them once every file has a byte
 * entry. Images are compressed inline on the IO dispatcher, and anything else is read raw. Videos
 * go to the asynchronous video compressor with a progress dialog and a
 * ChatRoomFragmentCompressionListener. Every path appends to the caller's resourceList and
 * compares its size with resources.size, so the single send happens in whichever branch or
 * listener adds the last entry. That can come after this function returns, and the count only
 * matches if resourceList starts empty.
 */
package com.ixberia.cmf.android.ui.fragment.chat

import android.os.Environment
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.fragment.dialog.ProgressDialog
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers

/**
 * With an empty resources list the loop never runs, so nothing is sent and callback is never
 * invoked.
 */
suspend fun ChatRoomFragment.sendFiles(
    resources: List<File>,
    resourceList: MutableList<Pair<String, ByteArray>>,
    message: String,
    quotedMessageId: String?,
    callback: (Boolean) -> Unit
) {
    for (resource in resources) {
        // A file without an extension, or with one MimeTypeMap does not know, gets no type and
        // is sent raw by the last branch below.
        val fileType = if (resource.extension.isNotBlank()) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(resource.extension)
        } else {
            null
        }
        // Example: photo.jpg maps to image/jpeg and takes this branch, while clip.mp4 maps to
        // video/mp4 and takes the next one.
        if (fileType != null && fileType.startsWith("image/")) {
            // Compress the image before sending it
            val compressedImageFile = Compressor.compress(
                requireContext(),
                resource,
                Dispatchers.IO
            )
            // The compressed copy is read fully into memory and tagged with the original file's
            // type.
            resourceList.add(Pair(fileType, compressedImageFile.readBytes()))
            if (resourceList.size == resources.size) {
                // Send message when all resources have been saved
                chatRepository.sendMessage(
                    message,
                    chatRoom,
                    resourceList,
                    quotedMessageId,
                    ChatRoomFragmentSendMessageCallback(this, callback)
                )
            }
        } else if (fileType != null && fileType.startsWith("video/")) {
            // The dialog is added over the activity's content view and onto the back stack; the
            // listener dismisses it.
            val dialog = ProgressDialog().newInstance(getString(R.string.video_compression_dialog_title))
            // Display progress dialog to inform the user that the video is being compressed
            requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, dialog)
                .addToBackStack(null)
                .commit()

            Log.d(ChatRoomFragment.TAG, "File to compress exists: ${resource.exists()}")
            // The video's entry is added by the listener on success, not here, so the loop moves
            // on without this video counted yet.
            VideoCompressor.start(
                requireActivity().applicationContext,
                listOf(
                    FileProvider.getUriForFile(
                        requireContext(),
                        getString(R.string.file_share_authority),
                        resource
                    )
                ),
                true,
                Environment.DIRECTORY_MOVIES,
                ChatRoomFragmentCompressionListener(
                    fragment = this,
                    progressDialog = dialog,
                    resourceList = resourceList,
                    resources = resources,
                    message = message,
                    quotedMessageId = quotedMessageId,
                    fileTypeString = fileType,
                    callback = callback
                ),
                Configuration(
                    quality = VideoQuality.MEDIUM,
                    isMinBitrateCheckEnabled = true,
                    keepOriginalResolution = false
                )
            )
        } else {
            // Other types, and files of no known type, are sent as the file's raw bytes, without
            // compression.
            resourceList.add(Pair(fileType ?: "application/octet-stream", resource.readBytes()))
            // Same completion check as the image branch; while a video is still compressing, the
            // count stays short here.
            if (resourceList.size == resources.size) {
                chatRepository.sendMessage(
                    message,
                    chatRoom,
                    resourceList,
                    quotedMessageId,
                    ChatRoomFragmentSendMessageCallback(this, callback)
                )
            }
        }
    }
}
