/*
 * Options with the same id count as one row, which can move or update; it is rebound only when
 * equals finds that something in it differs.
 */
package com.ixberia.cmf.android.ui.recycler.adapter.diff.impl

import androidx.recyclerview.widget.DiffUtil

import com.ixberia.cmf.mp.model.content.learning.AnswerOption

class LearningCardAnswerDiffCallback : DiffUtil.ItemCallback<AnswerOption>() {

    override fun areItemsTheSame(oldItem: AnswerOption, newItem: AnswerOption): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: AnswerOption, newItem: AnswerOption): Boolean {
        return oldItem == newItem
    }
}
