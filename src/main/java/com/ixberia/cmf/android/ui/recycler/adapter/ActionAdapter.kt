/*
 * Lists actions as recycler_action_item rows. submitList diffs a new list against the current one
 * with the callback below. Every holder gets the same click listener.
 */
package com.ixberia.cmf.android.ui.recycler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.recycler.viewHolder.ActionViewHolder
import com.ixberia.cmf.mp.model.content.action.BaseAction

/**
 * One recycler_action_item row per action; a row's button hands the action (as the view's tag) to
 * clickListener.
 */
class ActionAdapter(
    private val clickListener: View.OnClickListener
) : ListAdapter<BaseAction, ActionViewHolder>(object : DiffUtil.ItemCallback<BaseAction>() {
    /**
     * Only the same object counts as the same row, so an equal but newly created action makes a
     * remove and an insert instead of a rebind.
     */
    override fun areItemsTheSame(oldItem: BaseAction, newItem: BaseAction) = oldItem === newItem
    override fun areContentsTheSame(oldItem: BaseAction, newItem: BaseAction) = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_action_item, parent, false)
        return ActionViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }
}
