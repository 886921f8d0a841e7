package com.ixberia.cmf.android.ui.recycler.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.RecyclerAnswerOptionItemBinding
import com.ixberia.cmf.android.ui.recycler.adapter.LearningCardAnswerAdapter
import com.ixberia.cmf.mp.model.content.learning.AnswerOption

/**
 * One answer option: checked while selected. A click selects it alone (single select) or toggles
 * it, keeping at least one selected (multi select). With the solution shown the selection is
 * fixed, the right options get a check and the wrongly selected ones an exclamation mark.
 */
class AnswerOptionViewHolder(private val binding: RecyclerAnswerOptionItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(adapter: LearningCardAnswerAdapter, answerOption: AnswerOption, position: Int) {
        val showSolution = adapter.showSolution.value == true
        val selected = adapter.isItemSelected(position)
        binding.recyclerAnswerOptionItemText.text = answerOption.text
        binding.recyclerAnswerOptionItemCheckBox.isChecked = selected
        binding.recyclerAnswerOptionItemCheckBox.isEnabled = !showSolution
        binding.recyclerAnswerOptionItemSolution.setImageResource(
            if (answerOption.correct) R.drawable.ic_check_outline else R.drawable.ic_exclamation_red
        )
        binding.recyclerAnswerOptionItemSolution.visibility =
            if (showSolution && (answerOption.correct || selected)) View.VISIBLE else View.GONE

        val selectListener = View.OnClickListener {
            if (adapter.showSolution.value != true) {
                if (adapter.isMultiSelectMode.value != true) {
                    adapter.unselectAll()
                    adapter.addItemToSelection(position)
                } else if (!adapter.isItemSelected(position)) {
                    adapter.addItemToSelection(position)
                } else if (!adapter.isLastSelectedItem(position)) {
                    adapter.removeItemFromSelection(position)
                }
            }
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
        binding.recyclerAnswerOptionItemRoot.setOnClickListener(selectListener)
        binding.recyclerAnswerOptionItemCheckBox.setOnClickListener(selectListener)
    }
}
