/*
 * Shows the titles of a list of blocks in a RecyclerView, one text row per block, with changes
 * diffed by ListAdapter. Rows are matched by block id and redrawn when the matched block is not
 * equal to the old one. On each bind, the row's root view gets the block as its tag and the shared
 * click listener, so the listener reads the clicked block from view.tag.
 */
package com.ixberia.cmf.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.RecyclerStringItemBinding
import com.ixberia.cmf.mp.model.content.block.Block

/**
 * Lists the titles of a wiki entry's sub-blocks; a click hands the row, tagged with its block, to
 * the listener.
 */
class WikiSubtitleAdapter(
    private val clickListener: View.OnClickListener
) : ListAdapter<Block, WikiSubtitleAdapter.SubtitleViewHolder>(object : DiffUtil.ItemCallback<Block>() {
    /**
     * Same id means the same row, so an edited block is animated as a change rather than as a
     * remove and an add.
     */
    override fun areItemsTheSame(oldItem: Block, newItem: Block) = oldItem.id == newItem.id
    /**
     * Uses Block's equals; if Block is not a data class, this compares identity and new instances
     * always redraw.
     */
    override fun areContentsTheSame(oldItem: Block, newItem: Block) = oldItem == newItem
}) {

    class SubtitleViewHolder(val binding: RecyclerStringItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtitleViewHolder {
        return SubtitleViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recycler_string_item, parent, false))
    }

    override fun onBindViewHolder(holder: SubtitleViewHolder, position: Int) {
        val block = getItem(position)
        holder.binding.recyclerStringItemTextView.text = block.title
        // Set on every bind because recycled views move between positions; a stale tag would
        // report the wrong block.
        holder.binding.root.tag = block
        holder.binding.root.setOnClickListener(clickListener)
    }
}
