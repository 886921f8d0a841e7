/*
 * Shows a list of BlockFragment items in a RecyclerView, each in a view inflated from
 * recycler_fragment_item and held by a FragmentViewHolder. Submitted lists are diffed with
 * BlockFragmentDiffCallback, and attach and detach events are passed on so each holder can react
 * when its view enters or leaves the window.
 */
package com.ixberia.cmf.android.ui.recycler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.component.BlockFragment
import com.ixberia.cmf.android.ui.recycler.adapter.diff.impl.BlockFragmentDiffCallback
import com.ixberia.cmf.android.ui.recycler.viewHolder.FragmentViewHolder

class FragmentAdapter<T : BlockFragment> : ListAdapter<T, FragmentViewHolder<T>>(BlockFragmentDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FragmentViewHolder<T> {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_fragment_item, parent, false)

        return FragmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: FragmentViewHolder<T>, position: Int) {
        holder.bindItem(getItem(position))
    }

    override fun onViewAttachedToWindow(holder: FragmentViewHolder<T>) {
        super.onViewAttachedToWindow(holder)

        holder.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: FragmentViewHolder<T>) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetached()
    }

}
