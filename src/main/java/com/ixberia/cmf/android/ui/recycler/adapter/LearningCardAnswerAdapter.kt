/*
 * Shows the answer options of a learning card and tracks which ones the user picked. Selection is
 * kept as adapter positions in selectedItems, next to LiveData flags for solution display and
 * multi-select mode. Each view holder receives the adapter in bind so it can read and change this
 * state, and selectedAnswerOptions turns stored positions back into items from the current list.
 */
package com.ixberia.cmf.android.ui.recycler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.RecyclerAnswerOptionItemBinding
import com.ixberia.cmf.android.ui.recycler.adapter.diff.impl.LearningCardAnswerDiffCallback
import com.ixberia.cmf.android.ui.recycler.viewHolder.AnswerOptionViewHolder
import com.ixberia.cmf.mp.model.content.learning.AnswerOption

class LearningCardAnswerAdapter(
    val lifecycleOwner : LifecycleOwner
) : ListAdapter<AnswerOption, AnswerOptionViewHolder>(LearningCardAnswerDiffCallback()) {

    /**
     * Holds positions, not items, so an entry means whatever item sits at that index in the
     * current list.
     */
    val selectedItems = ObservableArrayList<Int>()
    var showSolution  = MutableLiveData<Boolean>(false)
    var isMultiSelectMode = MutableLiveData<Boolean>(false)

    fun addItemToSelection(position : Int) : Boolean {
       return selectedItems.add(position)
    }

    fun removeItemFromSelection(position : Int) {
        // Kotlin resolves remove on an Int list to removal by value, so this drops the first entry
        // equal to position, not the entry at that index.
        selectedItems.remove(position)
    }

    fun isItemSelected(position: Int) : Boolean {
        return selectedItems.contains(position)
    }

    fun isLastSelectedItem(position: Int) : Boolean {
        // With selectedItems [2], isLastSelectedItem(2) is true; with [2, 4] it is false.
        return isItemSelected(position) && selectedItems.size == 1
    }

    fun unselectAll() {
        for(i in 0 until itemCount) {
            if(isItemSelected(i)) {
                removeItemFromSelection(i)
            }
        }
    }

    fun selectAll() {
        // Entries keep insertion order: with three items and [1] selected, the list becomes [1, 0,
        // 2].
        for(i in 0 until itemCount) {
            if(!isItemSelected(i)) {
                addItemToSelection(i)
            }
        }
    }

    fun selectedAnswerOptions() : List<AnswerOption> {
        val answerOptions = arrayListOf<AnswerOption>()

        // Results follow the order in selectedItems, not the order of the list.
        for(item in selectedItems) {
            getItem(item)?.let { answerOptions.add(it) }
        }

        return answerOptions
    }

    //region Adapter-Overrides

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AnswerOptionViewHolder {
        val binding: RecyclerAnswerOptionItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.recycler_answer_option_item,
            parent,
            false
        )

        return AnswerOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AnswerOptionViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(this, item, position)
    }

    //endregion

}
