/*
 * Shows one menu block as a vertical list of its menu items, with an optional title or header and
 * a row of removable filter chips. Construction stores the block, click listener and module type.
 * onCreate builds the adapter, and onCreateView binds the list, shows the block's own items sorted
 * by ordinal, and can then follow the stored items of the block in the database. onFilterSelected
 * keeps copies of the chosen filters and rebuilds the chips; each chip close and each rebuild ends
 * in doFiltering. onFilterSelected and doFiltering use binding, so they need onCreateView to have
 * run first.
 */
package com.ixberia.cmf.android.ui.fragment.block

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.ixberia.cmf.ModuleType
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentMenuBlockBinding
import com.ixberia.cmf.android.ui.component.BlockFragment
import com.ixberia.cmf.android.ui.fragment.dialog.LoadingDialog
import com.ixberia.cmf.android.ui.recycler.adapter.MenuItemAdapter
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.persistence.impl.MenuItemPersistenceServiceImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.block.Block
import com.ixberia.cmf.mp.model.content.block.MenuBlock
import com.ixberia.cmf.mp.model.content.filter.FilterValue
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The framework calls the no-argument constructor when it re-creates a fragment. Values from the
 * secondary constructor live only in plain fields, so after such a re-creation menuBlock and
 * clickListener are null.
 */
class MenuBlockFragment() : BlockFragment() {

    lateinit var binding: FragmentMenuBlockBinding

    private lateinit var menuItemAdapter: MenuItemAdapter

    /**
     * When null, getBlock returns null, the title and filter row are hidden, and no database
     * collection starts.
     */
    private var menuBlock: MenuBlock? = null

    private var clickListener: View.OnClickListener? = null

    var moduleType: ModuleType? = null

    private var singleSelectFilters: MutableList<FilterValue> = mutableListOf()

    private var multiSelectFilters: MutableList<List<FilterValue>> = mutableListOf()

    /**
     * When true, the list keeps only the items the block held at construction.
     */
    private var doNotObserve = false

    private var menuItemObserverId = 0

    private var containerRepository: ContainerRepositoryImpl? = null


    constructor(
        menuBlock: MenuBlock,
        clickListener: View.OnClickListener,
        moduleType: ModuleType?,
        doNotObserve: Boolean = false
    ) : this() {
        this.menuBlock = menuBlock
        this.clickListener = clickListener
        this.moduleType = moduleType
        this.doNotObserve = doNotObserve
    }

    override fun getBlock(): Block? {
        return menuBlock
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a module type, the adapter's second argument is true only for News. Without one, it
        // uses the single-argument constructor.
        moduleType?.let {
            this.menuItemAdapter = MenuItemAdapter(
                clickListener, moduleType == ModuleType.News
            )
        } ?: run {
            this.menuItemAdapter = MenuItemAdapter(clickListener)
        }
        // Both the token and the database must be non-null here, or the !! throws while the
        // fragment is being created.
        containerRepository =
            ContainerRepositoryImpl(getString(R.string.base_url), CurrentUserProviderImpl().getToken()!!, DatabaseFactoryAndroid.getDatabase()!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_menu_block, container, false)
        binding.menuBlockRecyclerView.adapter = menuItemAdapter
        binding.menuBlockRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        menuBlock?.title?.let { title ->
            with(binding.menuBlockTitle) {
                visibility = View.VISIBLE
                text = title
            }
        } ?: run {
            binding.menuBlockTitle.visibility = View.GONE
        }

        // Sets the first list straight from the block, so items appear before any database
        // emission.
        menuItemAdapter.submitList(menuBlock?.allMenuItems?.sortedBy { it.ordinal })

        // The style of the first item decides the header for the whole block. For example, a first
        // item styled WIKI_TOP_MENU shows the header, even if later items use CARD.
        when (menuBlock?.getMenuItemAt(0)?.menuStyle) {
            MenuStyle.CARD, MenuStyle.DEFAULT, MenuStyle.CARD_BANNER, null -> {
                binding.menuBlockHeaderLayout.visibility = View.GONE
                binding.menuBlockRecyclerView.visibility = View.VISIBLE
            }
            MenuStyle.WIKI_TOP_MENU -> {
                binding.menuBlockHeaderLayout.visibility = View.VISIBLE
                // This replaces the block title with a fixed string. The title's visibility stays
                // as set above, so a block without a title keeps it GONE.
                binding.menuBlockTitle.text =
                    getString(R.string.menu_block_wiki_header)
                binding.menuBlockRecyclerView.visibility = View.VISIBLE
            }

            else -> {}
        }

        // With filter ids present, the filter row keeps the visibility the layout gives it.
        if (menuBlock?.filterInfoIds.isNullOrEmpty() || menuBlock == null) {
            binding.menuBlockFilterRoot.visibility = View.GONE
        }

        // Each emission replaces the whole list and is re-sorted by ordinal. It is posted to the
        // UI thread because the adapter must be updated there. An emission that arrives while no
        // activity is attached is dropped. The collection ends with the view; doNotObserve skips it.
        if (menuBlock != null && !doNotObserve) {
            // Keep the list in sync with the stored menu items of this block
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                DatabaseFactoryAndroid.getDatabase()!!.let {
                    MenuItemPersistenceServiceImpl(it).observeMenuItemsByParentId(menuBlock!!.id).collect {
                        activity?.runOnUiThread {
                            menuItemAdapter.submitList(
                                it.sortedBy { it.ordinal }
                            )
                        }
                    }
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This fragment takes no action when it is detached from the recycler.
     */
    override fun onDetachedFromRecycler() {}

    /**
     * Shows the "no filter selected" text only when no chips remain. Each call then adds a new
     * LoadingDialog over the activity content and puts it on the back stack.
     */
    private fun doFiltering(
        newSingleSelectedFilter: List<FilterValue>,
        newMultiSelectedFilter: List<List<FilterValue>>
    ) {
        // For example, closing the last of two chips leaves childCount at 0, so the text becomes
        // visible.
        if (binding.menuItemFilterSelectedChipLayout.childCount == 0) {
            binding.menuBlockNoFilterSelectedTextView.visibility = View.VISIBLE
        } else {
            binding.menuBlockNoFilterSelectedTextView.visibility = View.GONE
        }

        // Show loading indicator
        activity?.let { activity ->
            val dialog = LoadingDialog()
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, dialog)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Stores mutable copies of both lists, so close-icon removals never change the caller's lists.
     * Then it clears all chips and adds one chip per single filter and one per multi-select group.
     */
    fun onFilterSelected(
        newSingleSelectedFilter: List<FilterValue>,
        newMultiSelectedFilter: List<List<FilterValue>>
    ) {
        singleSelectFilters = newSingleSelectedFilter.toMutableList()
        multiSelectFilters = newMultiSelectedFilter.toMutableList()
        binding.menuBlockNoFilterSelectedTextView.visibility = View.GONE
        binding.menuItemFilterSelectedChipLayout.removeAllViews()

        for (singleFilter in newSingleSelectedFilter) {
            val chip = Chip(requireContext())
            // Uses chipName when it is set and falls back to displayName.
            chip.text = singleFilter.chipName ?: singleFilter.displayName

            chip.tag = singleFilter
            chip.isCloseIconVisible = true
            chip.closeIcon = ResourcesCompat.getDrawable(requireContext().resources, R.drawable.ic_close, null)
            chip.setOnCloseIconClickListener {
                // remove drops the first element equal to this filter from the stored copy.
                singleSelectFilters.remove(singleFilter)
                binding.menuItemFilterSelectedChipLayout.removeView(chip)
                doFiltering(singleSelectFilters, multiSelectFilters)
            }
            binding.menuItemFilterSelectedChipLayout.addView(chip)
        }

        multiSelectFilters.forEach { multiFilteredChipList ->
            val chip = Chip(requireContext())
            // Joins the group's display names with single spaces. For example, a group of "Red"
            // and "Blue" gives "Red Blue " and then "Red Blue" once the trailing space is removed.
            var chipText = ""
            multiFilteredChipList.forEach {
                chipText += "${it.displayName} "
            }
            chipText = chipText.removeSuffix(" ")
            chip.text = chipText

            chip.tag = multiFilteredChipList
            chip.isCloseIconVisible = true
            chip.closeIcon = ResourcesCompat.getDrawable(requireContext().resources, R.drawable.ic_close, null)
            chip.setOnCloseIconClickListener {
                // Removes the first stored group that equals this list by content, not by
                // identity.
                multiSelectFilters.remove(multiFilteredChipList)
                binding.menuItemFilterSelectedChipLayout.removeView(chip)
                doFiltering(singleSelectFilters, multiSelectFilters)
            }
            binding.menuItemFilterSelectedChipLayout.addView(chip)
        }

        // Runs once after all chips are built. The chip count is already final at this point, so
        // the empty-state text stays hidden if any filter was passed.
        doFiltering(newSingleSelectedFilter, newMultiSelectedFilter)
    }

    companion object {
        private const val TAG = "MenuBlock"

    }

}
