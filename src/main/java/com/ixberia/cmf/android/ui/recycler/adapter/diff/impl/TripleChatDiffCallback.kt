/*
 * Decides how DiffUtil compares list entries made of an Int, an optional chat message and an
 * optional string.
 */
package com.ixberia.cmf.android.ui.recycler.adapter.diff.impl

import androidx.recyclerview.widget.DiffUtil

import com.ixberia.cmf.mp.model.content.chat.ChatMessage

import kotlin.Triple

class TripleChatDiffCallback :
    DiffUtil.ItemCallback<Triple<Int, ChatMessage?, String?>>() {

    override fun areItemsTheSame(
        oldItem: Triple<Int, ChatMessage?, String?>,
        newItem: Triple<Int, ChatMessage?, String?>
    ): Boolean {
        // An entry is the same item only when all three parts are equal.
        return oldItem == newItem
    }
    override fun areContentsTheSame(
        oldItem: Triple<Int, ChatMessage?, String?>,
        newItem: Triple<Int, ChatMessage?, String?>
    ): Boolean {
        // Contents count as unchanged when the message texts match, including when both messages
        // are null, or when both strings are non-null and equal.
        return oldItem.second?.message == newItem.second?.message || (oldItem.third?.equals(newItem.third) == true)
    }
}
