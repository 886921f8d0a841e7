/*
 * Binds one row of the chat list, either a date row or a message. bindItem first sets every part's
 * visibility from the triple, because rows are reused and anything a bind does not reset would
 * carry over from an earlier item. Date rows stop there. Messages go on to fill in the sender
 * line, the quote, the text and the attachment, loaded as an image or shown as a named file with a
 * type icon.
 */
package com.ixberia.cmf.android.ui.recycler.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.util.ImageLoader
import com.ixberia.cmf.android.util.getFileTypeIcon
import com.ixberia.cmf.mp.model.content.chat.ChatMessage
import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.ixberia.cmf.mp.model.enums.content.ImageSize
import com.ixberia.cmf.mp.model.resource.LeafResource
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * A date row (no message) or a message: sender and time, the quoted text, the text, and its file
 * as an image or as a file name. A long click hands the message (as the view's tag) to the
 * listener.
 */
class ChatMessageViewHolder(
    itemView: View,
    private val longClickListener: View.OnLongClickListener
) : RecyclerView.ViewHolder(itemView) {

    fun bindItem(item: Triple<Int, ChatMessage?, String?>) {
        val dateView = itemView.findViewById<TextView>(R.id.chat_message_date_view)
        val senderView = itemView.findViewById<TextView>(R.id.chat_message_sender_view)
        val quoteView = itemView.findViewById<TextView>(R.id.chat_message_quote_view)
        val textView = itemView.findViewById<TextView>(R.id.chat_message_text_view)
        val imageView = itemView.findViewById<ImageView>(R.id.chat_message_image_view)
        val fileView = itemView.findViewById<TextView>(R.id.chat_message_file_view)
        val message = item.second
        // Only a LeafResource is shown; any other resource type is treated as no attachment.
        val resource = message?.resource as? LeafResource
        // False when there is no attachment, since null never equals IMAGE.
        val isImage = resource?.fileGroup == FileGroup.IMAGE

        dateView.text = item.third
        dateView.visibility = if (message == null) View.VISIBLE else View.GONE
        senderView.visibility = if (message != null) View.VISIBLE else View.GONE
        quoteView.visibility = if (message?.quotedMessage != null) View.VISIBLE else View.GONE
        // Hidden for date rows too, because a null message gives a null text and isNullOrBlank
        // treats null as blank.
        textView.visibility = if (!message?.message.isNullOrBlank()) View.VISIBLE else View.GONE
        imageView.visibility = if (isImage) View.VISIBLE else View.GONE
        fileView.visibility = if (resource != null && !isImage) View.VISIBLE else View.GONE
        itemView.tag = message
        // Date rows get no listener, so a reused row never keeps one that belonged to a message.
        itemView.setOnLongClickListener(if (message != null) longClickListener else null)
        message ?: return

        val time = Instant.ofEpochMilli(message.timestamp).atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("HH:mm"))
        // A missing sender leaves only the time, so the line becomes "14:05" instead of the
        // sender's name followed by "14:05".
        senderView.text = listOfNotNull(message.sender?.name, time).joinToString(" ")
        quoteView.text = message.quotedMessage?.message
        textView.text = message.message
        if (resource != null && isImage) {
            // Loads the w250 size of the image, not the full file.
            ImageLoader().loadImage(
                context = itemView.context,
                view = imageView,
                url = resource.getUrlForDimension(ImageSize.w250)
            )
        } else if (resource != null) {
            // Uses the display name if there is one, otherwise the file name.
            fileView.text = resource.name ?: resource.fileName
            fileView.setCompoundDrawablesRelativeWithIntrinsicBounds(resource.getFileTypeIcon(), 0, 0, 0)
        }
    }
}
