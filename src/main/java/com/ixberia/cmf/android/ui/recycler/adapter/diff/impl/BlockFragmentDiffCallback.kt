package com.ixberia.cmf.android.ui.recycler.adapter.diff.impl

import androidx.recyclerview.widget.DiffUtil

import com.ixberia.cmf.android.ui.component.BlockFragment

/**
 * Each fragment instance is its own item: a rebuilt list replaces the rows, since a fragment is
 * attached to the row that shows it.
 */
class BlockFragmentDiffCallback<T : BlockFragment> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.block == newItem.block
    }
}
