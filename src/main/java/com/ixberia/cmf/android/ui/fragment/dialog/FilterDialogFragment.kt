/*
 * Builds one label and chip group per filter of a menu container loaded from the local database,
 * pre-checking the values whose ids came in the arguments. While building, it records each filter
 * with its chips in filterChips, so the apply listener can read the checked chips later without
 * walking the view tree. Apply sorts the checked values by the filter's select mode, and Clear
 * sends nothing. Both go through close, which pops the back stack before calling the callback.
 */
package com.ixberia.cmf.android.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.DialogFilterFragmentBinding
import com.ixberia.cmf.mp.business.persistence.impl.ContainerPersistenceServiceImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.container.impl.MenuContainer
import com.ixberia.cmf.mp.model.content.filter.FilterInfo
import com.ixberia.cmf.mp.model.content.filter.FilterValue

/**
 * Lists the filters of the stored menu container, one chip group each, with the values whose ids
 * were passed in already checked. Apply hands the checked values to the callback: the values of
 * single-select filters one by one, those of each multi-select filter as one list. Clear hands over
 * two empty lists.
 */
class FilterDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView; touching it before the view exists throws.
     */
    private lateinit var binding: DialogFilterFragmentBinding

    private var callback: ((List<FilterValue>, List<List<FilterValue>>) -> Unit)? = null

    /**
     * Each filter with its chips, in display order; rebuilt on every onCreateView and read only by
     * the apply listener.
     */
    private val filterChips = mutableListOf<Pair<FilterInfo, List<Chip>>>()

    /**
     * Builds a new fragment rather than configuring this one; the ids are copied into an ArrayList
     * because the bundle stores only that list type.
     */
    fun newInstance(containerId: String, selectedIds: List<String>): FilterDialogFragment {
        val bundle = Bundle()
        bundle.putString(ARGUMENT_CONTAINER_ID, containerId)
        bundle.putStringArrayList(ARGUMENT_SELECTED_IDS, ArrayList(selectedIds))

        return FilterDialogFragment().apply {
            arguments = bundle
        }
    }

    fun setCallback(callback: (List<FilterValue>, List<List<FilterValue>>) -> Unit) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_filter_fragment, container, false)

        // A missing list means no chip starts checked.
        val selectedIds = requireArguments().getStringArrayList(ARGUMENT_SELECTED_IDS) ?: arrayListOf()
        // Throws if the database is not set up or the container id is missing; a container that is
        // not a MenuContainer gives null, so no filters are shown and Apply hands over two empty
        // lists.
        val menuContainer = ContainerPersistenceServiceImpl(DatabaseFactoryAndroid.database!!)
            .loadContainer(requireArguments().getString(ARGUMENT_CONTAINER_ID)!!) as? MenuContainer

        // onCreateView can run again on the same instance, so pairs from an earlier view are
        // dropped first.
        filterChips.clear()
        menuContainer?.filterInfos?.sortedBy { it.ordinal }?.forEach { filterInfo ->
            val name = TextView(requireContext())
            name.text = filterInfo.name
            binding.dialogFilterLayout.addView(name)

            val chipGroup = ChipGroup(requireContext())
            // A single-select filter lets its group hold at most one checked chip.
            chipGroup.isSingleSelection = !filterInfo.multiSelect
            val chips = filterInfo.allFilterValues.sortedBy { it.ordinal }.map { filterValue ->
                val chip = Chip(requireContext())
                chip.text = filterValue.displayName
                // The value rides on the chip's tag so the apply listener can turn checked chips
                // back into values.
                chip.tag = filterValue
                chip.isCheckable = true
                chip.isChecked = filterValue.id in selectedIds
                chipGroup.addView(chip)
                chip
            }
            binding.dialogFilterLayout.addView(chipGroup)
            filterChips.add(Pair(filterInfo, chips))
        }

        // Example: a single-select filter with value A checked, a multi-select filter with B and C
        // checked, and a multi-select filter with nothing checked give single [A] and multi [[B,
        // C]]; the empty multi-select filter adds no list.
        binding.dialogFilterApplyButton.setOnClickListener {
            val singleSelectFilters = mutableListOf<FilterValue>()
            val multiSelectFilters = mutableListOf<List<FilterValue>>()
            filterChips.forEach { (filterInfo, chips) ->
                val checkedValues = chips.filter { it.isChecked }.map { it.tag as FilterValue }
                if (!filterInfo.multiSelect) {
                    singleSelectFilters.addAll(checkedValues)
                } else if (checkedValues.isNotEmpty()) {
                    multiSelectFilters.add(checkedValues)
                }
            }
            close(singleSelectFilters, multiSelectFilters)
        }

        binding.dialogFilterClearButton.setOnClickListener {
            // Clearing ignores the chips and sends two empty lists, the same result as Apply with
            // nothing checked.
            close(emptyList(), emptyList())
        }

        return binding.root
    }

    /**
     * popBackStack only queues the pop, so the callback runs before the dialog is gone.
     */
    private fun close(singleSelectFilters: List<FilterValue>, multiSelectFilters: List<List<FilterValue>>) {
        parentFragmentManager.popBackStack()
        callback?.invoke(singleSelectFilters, multiSelectFilters)
    }

    companion object {
        private const val ARGUMENT_CONTAINER_ID = "containerId"
        private const val ARGUMENT_SELECTED_IDS = "selectedIds"
    }
}
