/*
 * Lists chat rooms as recycler_chat_room_item rows, diffed by ChatRoomDiffCallback, and every
 * holder gets the same click listener. When a row is recycled, the adapter calls the holder's
 * itemRecycled, so the holder can act before its row is reused.
 */
package com.ixberia.cmf.android.ui.recycler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.recycler.adapter.diff.impl.ChatRoomDiffCallback
import com.ixberia.cmf.android.ui.recycler.viewHolder.ChatRoomViewHolder
import com.ixberia.cmf.mp.model.content.chat.ChatRoom

class ChatRoomAdapter(
    private val clickListener: View.OnClickListener
) : ListAdapter<ChatRoom, ChatRoomViewHolder>(ChatRoomDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatRoomViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_chat_room_item, parent, false)
        return ChatRoomViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: ChatRoomViewHolder, position: Int) {
        holder.bindItem(currentList[position])
    }

    override fun onViewRecycled(holder: ChatRoomViewHolder) {
        holder.itemRecycled()
    }
}
