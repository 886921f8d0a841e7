/*
 * Rooms with the same id count as one row, which moves or updates; it is rebound only when equals
 * reports any difference.
 */
package com.ixberia.cmf.android.ui.recycler.adapter.diff.impl

import androidx.recyclerview.widget.DiffUtil

import com.ixberia.cmf.mp.model.content.chat.ChatRoom

class ChatRoomDiffCallback : DiffUtil.ItemCallback<ChatRoom>() {

    override fun areItemsTheSame(oldItem: ChatRoom, newItem: ChatRoom): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ChatRoom, newItem: ChatRoom): Boolean {
        return oldItem == newItem
    }
}
