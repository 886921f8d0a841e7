/*
 * submitMessages flattens messages into typed triples and submits them. getItemViewType reports
 * each triple's first element. Both types share one layout and holder, which shows or hides parts
 * by whether the triple holds a message.
 */
package com.ixberia.cmf.android.ui.recycler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.recycler.adapter.diff.impl.TripleChatDiffCallback
import com.ixberia.cmf.android.ui.recycler.viewHolder.ChatMessageViewHolder
import com.ixberia.cmf.mp.model.content.chat.ChatMessage
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Items are (view type, message, date) triples: a date row before the first message of each day,
 * then the messages of that day.
 */
class ChatMessageAdapter(
    private val longClickListener: View.OnLongClickListener
) : ListAdapter<Triple<Int, ChatMessage?, String?>, ChatMessageViewHolder>(TripleChatDiffCallback()) {

    /**
     * Expects messages in time order: 01.02 10:00, 01.02 12:00 and 02.02 09:00 give date, message,
     * message, date, message; out of order, a day can get more than one date row.
     */
    fun submitMessages(messages: List<ChatMessage>) {
        val items = mutableListOf<Triple<Int, ChatMessage?, String?>>()
        messages.forEach { message ->
            val date = Instant.ofEpochMilli(message.timestamp).atZone(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
            // Looks back for the latest date row, so a new one is added only when the day changes.
            if (items.lastOrNull { it.first == VIEW_TYPE_DATE }?.third != date) {
                items.add(Triple(VIEW_TYPE_DATE, null, date))
            }
            items.add(Triple(VIEW_TYPE_MESSAGE, message, null))
        }
        submitList(items)
    }

    override fun getItemViewType(position: Int): Int = currentList[position].first

    /**
     * The view type is not used here because both kinds share one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatMessageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_chat_message_item, parent, false)
        return ChatMessageViewHolder(view, longClickListener)
    }

    override fun onBindViewHolder(holder: ChatMessageViewHolder, position: Int) {
        holder.bindItem(currentList[position])
    }

    companion object {
        const val VIEW_TYPE_DATE = 0
        const val VIEW_TYPE_MESSAGE = 1
    }
}
