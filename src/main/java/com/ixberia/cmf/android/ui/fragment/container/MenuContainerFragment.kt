/*
 * Shows one menu container as a scrolling list with a title, filter chips, a debounced search box
 * and an optional floating action button, and routes taps on items and actions to navigation or
 * REST calls. The ViewModel is shared through the activity and keyed by container id; it owns the
 * loading, paging, filtering and search state. The fragment observes its LiveData and rebuilds the
 * views from each emission. Writes flow back the other way: chip removal, the filter dialog
 * callback and search input call doFiltering or searchForQuery, and the ViewModel then emits new
 * state for the observers to render.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentMenuContainerBinding
import com.ixberia.cmf.android.ui.activity.MainActivity
import com.ixberia.cmf.android.ui.component.CmFragment
import com.ixberia.cmf.android.ui.fragment.dialog.FilterDialogFragment
import com.ixberia.cmf.android.ui.helper.enums.EnumToIconHelper
import com.ixberia.cmf.android.ui.recycler.adapter.MenuItemAdapter
import com.ixberia.cmf.android.ui.viewModel.MenuContainerFragmentViewModel
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.content.action.http.ContainerAction
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.content.block.menu.ProgressMenuItem
import com.ixberia.cmf.mp.model.content.container.impl.MenuContainer
import com.ixberia.cmf.mp.model.content.filter.FilterValue
import com.ixberia.cmf.mp.model.enums.action.DisplayType
import com.ixberia.cmf.mp.model.enums.action.Type
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.structure.ContainerLink
import com.ixberia.cmf.rest.ResultCode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MenuContainerFragment : CmFragment(), View.OnClickListener {

    val args: MenuContainerFragmentArgs by navArgs()
    lateinit var binding: FragmentMenuContainerBinding
    lateinit var viewModel: MenuContainerFragmentViewModel
    lateinit var containerRepository: ContainerRepositoryImpl

    /**
     * Created in onCreate rather than onCreateView, so one adapter instance outlives view
     * recreation and is reattached to each new RecyclerView.
     */
    private lateinit var menuItemAdapter: MenuItemAdapter
    private var container: MenuContainer? = null

    /**
     * Local copies of the ViewModel's selected filters, replaced on every selectedFilters
     * emission. Chip close handlers edit these lists and send them back through doFiltering.
     */
    private var singleSelectFilters: MutableList<FilterValue> = mutableListOf()
    /**
     * Each inner list is one multi-select group and is shown as a single chip, so removing a chip
     * drops the whole group at once.
     */
    private var multiSelectFilters: MutableList<List<FilterValue>> = mutableListOf()

    private lateinit var filterDialog: FilterDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The repository gets the base URL, the current token and the Android database. The
        // database is force-unwrapped, so the factory must be initialised before this fragment is
        // created.
        containerRepository = ContainerRepositoryImpl(
            getString(R.string.base_url),
            CurrentUserProviderImpl().getToken(),
            DatabaseFactoryAndroid.database!!
        )

        menuItemAdapter = MenuItemAdapter(this)

        // Keying the ViewModel by containerId under the activity means every fragment showing the
        // same container id in this activity shares one ViewModel and its loaded state. Different
        // ids get separate ViewModels.
        viewModel = ViewModelProvider(requireActivity()).get(args.containerId, MenuContainerFragmentViewModel::class.java)
        viewModel.setRefresh(args.refresh)
        val containerId = args.containerId
        val containerUrl = args.containerUrl
        // The link is built only on first use. A ViewModel that already exists for this id keeps
        // the link it already has.
        if (viewModel.containerLink == null) {
            viewModel.containerLink = ContainerLink(
                CmFragment.TAG,
                containerId,
                null,
                HttpRequestInfo(
                    containerUrl,
                    HttpMethod.GET,
                    null,
                    null,
                    io.ktor.http.ContentType.Any
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        containerViewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu_container, containerViewGroup, false)

        // Hide toolbar if wanted
        if (args.hideToolbar) {
            binding.menuContainerToolbar.visibility = View.GONE
        }

        // Attach the adapter only once
        if (binding.menuContainerRecyclerView.adapter == null) {
            binding.menuContainerRecyclerView.adapter = menuItemAdapter
        }

        // ---------- OBSERVERS ---------- //
        // observe loading indicator
        viewModel.showLoadingIndicator.observe(viewLifecycleOwner) { shouldBeShown ->
            if (shouldBeShown) {
                binding.menuContainerProgressBar.visibility = View.VISIBLE
            } else {
                binding.menuContainerProgressBar.visibility = View.GONE
            }
        }
        // The overlay belongs to the activity, so the call only takes effect when the host is a
        // MainActivity. With no host activity it is skipped.
        viewModel.showLoadingOverlay.observe(viewLifecycleOwner) {
            val activity = (this.activity as MainActivity?)
            if (it) {
                activity?.showLoadingOverlay()
            } else {
                activity?.hideLoadingOverlay()
            }
        }
        // Observe if adapters are empty
        binding.menuContainerEmptinessOverlay.setContainerType(ContainerType.DTOMenuContainer)
        viewModel.isEmpty.observe(viewLifecycleOwner) { isEmpty ->
            if (isEmpty) {
                binding.menuContainerEmptinessOverlay.visibility = View.VISIBLE
                binding.menuContainerRecyclerView.visibility = View.GONE
            } else {
                binding.menuContainerEmptinessOverlay.visibility = View.GONE
                binding.menuContainerRecyclerView.visibility = View.VISIBLE
            }
        }

        // Observe the container
        viewModel.container.observe(viewLifecycleOwner) { menuContainer ->
            Log.d(
                TAG,
                "ContainerCallback is: ${menuContainer != null} | container is null: ${menuContainer == null}"
            )
            // A null emission only logs a warning and leaves the current list, title and search
            // setup untouched.
            if (menuContainer != null) {
                container = menuContainer
                // Every non-null container swaps in the new items, rebuilds the filter bar and
                // attaches a fresh scroll listener. The old listeners are cleared first, which
                // re-arms paging after a previous trigger removed its listener.
                this.activity?.runOnUiThread {
                    binding.menuContainerTitle.text = menuContainer.title
                    menuItemAdapter.submitList(menuContainer.items)
                    initializeFilter(menuContainer)
                    binding.menuContainerRecyclerView.clearOnScrollListeners()
                    binding.menuContainerRecyclerView.addOnScrollListener(getOnScrollListener())
                }

                // Display actions
                val actions = menuContainer.actions
                // Actions are handled only when the list is non-null and non-empty.
                if (actions?.isNotEmpty() == true) displayActions(actions.toMutableList())


                // setup search view
                val searchItem = binding.menuContainerToolbar.menu.findItem(R.id.menu_container_search_view)
                val searchView = searchItem.actionView as SearchView
                val searchFilterInfo = menuContainer.searchFilterInfo
                // With no search filter info the toolbar search item is hidden and no listeners
                // are installed.
                if (searchFilterInfo == null) {
                    searchItem.isVisible = false
                } else {
                    searchItem.isVisible = true

                    // Debounced search on the first search filter value
                    var searchCountdownTimer: CountDownTimer? = null
                    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        override fun onQueryTextChange(newText: String?): Boolean {

                            // Cancel if countdown is in progress already
                            searchCountdownTimer?.cancel()
                            Log.d(TAG, "Typed: $newText")
                            // Text of at least three characters starts a five-second timer, and
                            // each further change restarts it. Typing "pas" then "past" within
                            // five seconds fires only one search, for "past". Non-empty text under
                            // three characters cancels without searching.
                            if (newText != null && newText.length >= SEARCH_MIN_QUERY_LENGTH) {
                                // Cancel search, do a new one with prolonged timeout in case there
                                // is more input

                                searchCountdownTimer = object : CountDownTimer(SEARCH_TIMEOUT, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                    }

                                    override fun onFinish() {
                                        // Only the first search filter value is used because of
                                        // the break. Every "<>" in its queryParam is replaced with
                                        // the typed text. With an empty filterValues list no
                                        // search happens.
                                        for (searchFilterValue in searchFilterInfo.filterValues) {
                                            val searchQueryFilterValue =
                                                searchFilterValue.copy(
                                                    queryParam = searchFilterValue.queryParam.replace("<>", newText)
                                                )
                                            viewModel.searchForQuery(
                                                searchQueryFilterValue
                                            )
                                            break
                                        }
                                    }
                                }
                                searchCountdownTimer?.start()
                            } else {
                                // Cancel search
                                searchCountdownTimer?.cancel()

                                // Reset if filter is empty
                                if (newText == null || newText.isEmpty()) {
                                    viewModel.searchForQuery(null)
                                }
                            }
                            return true
                        }

                        // Submit skips the debounce and searches at once with any length of query,
                        // using the same first-value substitution as the timer.
                        override fun onQueryTextSubmit(query: String?): Boolean {
                            // Cancel search currently ongoing
                            searchCountdownTimer?.cancel()

                            // Do a new search
                            if (query == null || query.isEmpty()) {
                                viewModel.searchForQuery(null)
                            } else {

                                for (searchFilterValue in searchFilterInfo.filterValues) {
                                    val searchQueryFilterValue =
                                        searchFilterValue.copy(queryParam = searchFilterValue.queryParam.replace("<>", query))
                                    viewModel.searchForQuery(
                                        searchQueryFilterValue
                                    )
                                    break
                                }
                            }
                            return true
                        }
                    })

                    // Closing the search view clears the query on the ViewModel side.
                    searchView.setOnCloseListener {
                        viewModel.searchForQuery(null)
                        true
                    }
                }
            } else {
                Log.w(TAG, "Warning menuContainer is not a menuContainer - INTRUDER DETECTED!")
            }
        }


        // The pair carries single-select values first and multi-select groups second. The chip row
        // is rebuilt from scratch on each emission, so chips always mirror the ViewModel state.
        viewModel.selectedFilters.observe(viewLifecycleOwner) { filters ->
            singleSelectFilters = filters.first.toMutableList()
            multiSelectFilters = filters.second.toMutableList()

            binding.menuContainerNoFilterSelectedTextView.visibility = View.GONE
            binding.menuContainerFilterSelectedChipLayout.removeAllViews()
            // Single selection filter
            singleSelectFilters.forEach { filterValue ->
                // Create a new chip
                val chip = Chip(requireContext())
                // The chip label prefers chipName and falls back to displayName when chipName is
                // null.
                chip.text = filterValue.chipName ?: filterValue.displayName
                chip.tag = filterValue
                chip.isCloseIconVisible = true
                // Set the icon
                chip.closeIcon =
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.ic_close, null)
                // Remove the filter when its chip is closed
                chip.setOnCloseIconClickListener {
                    // The item is removed from the local list before doFiltering so the ViewModel
                    // receives the reduced selection. The removeView gives immediate feedback
                    // before the next emission redraws the row.
                    singleSelectFilters.remove(filterValue)
                    binding.menuContainerFilterSelectedChipLayout.removeView(chip)
                    viewModel.doFiltering(singleSelectFilters, multiSelectFilters)
                }
                binding.menuContainerFilterSelectedChipLayout.addView(chip)
            }

            // Multi selection filter
            multiSelectFilters.forEach { filterValueList ->
                // Create a new chip
                val chip = Chip(requireContext())
                // Handle text
                var text = ""
                // Only the first value of a group uses chipName; the rest use displayName. For a
                // group of values with chipName "Size" then displayNames "M" and "L", the label
                // builds as "Size, M, L, " and the trailing separator is stripped below.
                filterValueList.forEachIndexed { index, filterValue ->

                    if (index == 0) {
                        text += (filterValue.chipName ?: filterValue.displayName) + ", "
                    } else {
                        text += filterValue.displayName + ", "
                    }
                }
                text = text.removeSuffix(", ")
                chip.text = text
                chip.tag = filterValueList
                chip.isCloseIconVisible = true
                // Set the icon
                chip.closeIcon =
                    ResourcesCompat.getDrawable(requireContext().resources, R.drawable.ic_close, null)
                // Remove the filter when its chip is closed
                chip.setOnCloseIconClickListener {
                    multiSelectFilters.remove(filterValueList)
                    binding.menuContainerFilterSelectedChipLayout.removeView(chip)
                    viewModel.doFiltering(singleSelectFilters, multiSelectFilters)
                }
                binding.menuContainerFilterSelectedChipLayout.addView(chip)
            }

            // The child count is checked after both loops, so the placeholder text shows exactly
            // when no chip was added.
            if (binding.menuContainerFilterSelectedChipLayout.childCount == 0) {
                binding.menuContainerNoFilterSelectedTextView.visibility = View.VISIBLE
            } else {
                binding.menuContainerNoFilterSelectedTextView.visibility = View.GONE
            }
        }

        // Only the two exam-group error codes produce a toast, after closing any loading dialog;
        // every other code is ignored.
        viewModel.resultCode.observe(viewLifecycleOwner) { resultCode ->
            when (resultCode) {
                ResultCode.ERROR_MAXIMUM_TRIES_EXCEEDED -> {
                    hideLoadingDialogIfShown()
                    Toast.makeText(requireContext(), R.string.exam_group_max_attempts_exceeded, Toast.LENGTH_LONG).show()
                }
                ResultCode.ERROR_COOLDOWN -> {
                    hideLoadingDialogIfShown()
                    Toast.makeText(requireContext(), R.string.exam_group_cooldown, Toast.LENGTH_LONG).show()
                }
                else -> {
                    // silently ignore empty code [is valid]
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A clicked-item key left in the arguments by onClick is handed to the ViewModel before
        // onStart. Without that key, refresh is turned off, which overrides the refresh flag taken
        // from the navigation args in onCreate.
        if (requireArguments().containsKey(MENU_CONTAINER_BUNDLE_KEY_CLICKED_ITEM)) {
            viewModel.clickedItem = requireArguments().getLong(MENU_CONTAINER_BUNDLE_KEY_CLICKED_ITEM)
        } else {
            viewModel.setRefresh(false)
        }
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    /**
     * Only FAB actions are shown. With several FAB actions, each one overwrites the icon and click
     * listener, so the last one in the list wins.
     */
    private fun displayActions(
        actions: List<BaseAction>
    ) {
        for (action in actions) {
            when (action.displayType) {
                DisplayType.FAB -> {
                    this.activity?.runOnUiThread {
                        binding.menuContainerFab.visibility = View.VISIBLE
                        binding.menuContainerFab.setImageResource(
                            EnumToIconHelper.getIconForEnum(action.icon)
                        )
                    }
                    // Only container actions get a click handler. A FAB action of another type is
                    // shown but its click does nothing unless an earlier listener is still set.
                    if (action.type == Type.DTOContainerAction) {
                        action as ContainerAction
                        this.activity?.runOnUiThread {
                            binding.menuContainerFab.setOnClickListener {
                                // The Unconfined dispatcher starts navigate on the clicking thread
                                // until its first suspension point.
                                GlobalScope.launch(Dispatchers.Unconfined) {
                                    navigate(containerRepository, action.containerLink)
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Do nothing for now
                }
            }
        }
    }

    /**
     * The listener triggers a next-page load when the last fully visible position comes within
     * INFINITE_PRELOAD_ITEM_CONST of the end. With 20 items it fires once position 14 is fully
     * visible, since 14 >= 20 - 6.
     */
    private fun getOnScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = binding.menuContainerRecyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                if (lastVisibleItemPosition >= menuItemAdapter.itemCount - INFINITE_PRELOAD_ITEM_CONST) {
                    Log.d(TAG, "triggering reloads")
                    // The listener removes itself before loading, so further scrolling does not
                    // request the same page again. A new listener is attached when the next
                    // container emission arrives.
                    binding.menuContainerRecyclerView.clearOnScrollListeners()

                    viewModel.loadNextPage()
                }
            }
        }
    }

    /**
     * The filter bar is hidden when the container has no filter infos. Otherwise the button opens
     * a dialog seeded with the ids of the filters currently selected.
     */
    private fun initializeFilter(menuContainer: MenuContainer) {
        val menuContainerFilterInfos = menuContainer.filterInfos
        if (menuContainerFilterInfos.isNullOrEmpty()) {
            binding.menuContainerFilterRoot.visibility = View.GONE
        } else {
            binding.menuContainerFilterRoot.visibility = View.VISIBLE

            binding.menuContainerFilterOpenDialogButton.setOnClickListener {

                filterDialog = FilterDialogFragment().newInstance(
                    menuContainer.id,
                    viewModel.getSelectedFilterValueIdsAsStringList()
                )
                // An empty selection on both sides resets the filters and clears the chips
                // directly. Any other selection goes through doFiltering, and the chips are
                // redrawn by the selectedFilters observer.
                filterDialog.setCallback { singleSelectedFilter, multiSelectedFilter ->
                    if (singleSelectedFilter.isEmpty() && multiSelectedFilter.isEmpty()) {
                        viewModel.resetSelectableFilter()
                        binding.menuContainerFilterSelectedChipLayout.removeAllViews()
                        binding.menuContainerNoFilterSelectedTextView.visibility = View.VISIBLE
                    } else {
                        viewModel.doFiltering(singleSelectedFilter, multiSelectedFilter)
                    }
                }

                // The dialog is added as a regular fragment over the activity content view and put
                // on the back stack, so Back closes it.
                requireActivity()
                    .supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, filterDialog)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    /**
     * Taps are dispatched on the type of the view's tag, and the first matching branch wins, so
     * ProgressMenuItem is tested before MenuItem.
     */
    override fun onClick(v: View?) {
        when (v?.tag) {
            is ProgressMenuItem -> {
                val progressMenuItem = v.tag as ProgressMenuItem
                // The stored value is the item's ordinal minus one, so an item with ordinal 5
                // stores 4. onResume reads it back into the ViewModel when this fragment returns
                // to the foreground.
                arguments?.putLong(MENU_CONTAINER_BUNDLE_KEY_CLICKED_ITEM, progressMenuItem.ordinal.toLong() - 1)
                val bundle = Bundle()
                // The extra bundle asks navigate to refresh the child container. The trailing true
                // is passed only on this path.
                bundle.putBoolean("refreshChildren", true)
                GlobalScope.launch {
                    navigate(containerRepository, progressMenuItem.containerLink, bundle, true)
                }
            }

            is com.ixberia.cmf.mp.model.content.block.menu.MenuItem -> {
                val menuItem = v.tag as com.ixberia.cmf.mp.model.content.block.menu.MenuItem
                arguments?.putLong(MENU_CONTAINER_BUNDLE_KEY_CLICKED_ITEM, menuItem.ordinal.toLong() - 1)

                GlobalScope.launch {
                    navigate(containerRepository, menuItem.containerLink)
                }
            }

            is RestAction -> {
                viewModel.executeRestAction(v.tag as RestAction)
            }
        }
    }

    /**
     * Builds a new, separate fragment rather than configuring the one it is called on. The bundle
     * keys are the names read back through args. The refresh flag is set when either the container
     * or its children should refresh.
     */
    fun newInstance(tabLink: ContainerLink, hideToolbar: Boolean = false, refreshContainer: Boolean = false, refreshChildren: Boolean = false): MenuContainerFragment {
        val b = Bundle().apply {
            putString("containerId", tabLink.referenceContainerId)
            putString("containerUrl", tabLink.requestInfo.url)
            putBoolean("hideToolbar", hideToolbar)
            putBoolean("refresh", refreshContainer || refreshChildren)
        }

        return MenuContainerFragment().apply {
            arguments = b
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Used as the log tag for this class. The non-null assertion holds because a named class
         * always has a simple name.
         */
        val TAG: String = MenuContainerFragment::class.simpleName!!
        const val MENU_CONTAINER_BUNDLE_KEY_CLICKED_ITEM = "clickedItem"
        /**
         * The number of items before the end of the list at which the next page is requested.
         */
        const val INFINITE_PRELOAD_ITEM_CONST = 6
        const val SEARCH_MIN_QUERY_LENGTH = 3
        /**
         * The debounce delay for search, in milliseconds. The timer's 1000 ms tick interval is
         * unused because onTick is empty.
         */
        const val SEARCH_TIMEOUT = 5000L
    }
}
