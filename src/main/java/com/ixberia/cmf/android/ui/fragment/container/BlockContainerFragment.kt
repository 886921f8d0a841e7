/*
 * Shows one block container as a vertical list of block fragments supplied by
 * BlockContainerViewModel, along with a toolbar, an empty-state overlay, a loading overlay,
 * floating action buttons and toolbar menu actions, all driven by the view model's LiveData.
 * onCreate builds the view model and the container repository once per fragment. onCreateView
 * inflates the layout and wires the observers tied to the view. onResume attaches the block list
 * and action observers, and onPause and onStop remove them again. Rest and container actions are
 * sent back to the view model, while container links go to navigate with the repository. The
 * adapter is shared across the lifecycle: onPause detaches it from the RecyclerView, onResume
 * reattaches it, and it is emptied on detach and on toolbar navigation.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.ixberia.cmf.ModuleType
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentBlockContainerBinding
import com.ixberia.cmf.android.ui.activity.MainActivity
import com.ixberia.cmf.android.ui.component.BlockFragment
import com.ixberia.cmf.android.ui.component.CmFragment
import com.ixberia.cmf.android.ui.fragment.dialog.ActionConfirmDialog
import com.ixberia.cmf.android.ui.helper.enums.EnumToIconHelper
import com.ixberia.cmf.android.ui.recycler.adapter.FragmentAdapter
import com.ixberia.cmf.android.ui.viewModel.BlockContainerViewModel
import com.ixberia.cmf.android.ui.viewModel.fatory.BlockContainerViewModelFactory
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.action.http.ContainerAction
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.enums.action.Type
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.structure.ContainerLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Needs navigation arguments through navArgs, so it must be opened with a bundle that navArgs can
 * read, either by the navigation graph or by newInstance.
 */
class BlockContainerFragment : CmFragment() {
    private lateinit var binding: FragmentBlockContainerBinding
    private lateinit var adapter: FragmentAdapter<BlockFragment>

    internal lateinit var viewModel: BlockContainerViewModel
    val args: BlockContainerFragmentArgs by navArgs()

    lateinit var containerRepository: ContainerRepositoryImpl

    private var lastVerticalOffset = 0
    private var tryCollapseAppbarOnNextScroll = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is only built when this fragment instance has none yet. A non-null
        // moduleType argument must match a ModuleType constant name exactly, because valueOf
        // throws for any other string. A null moduleType is passed on as null.
        if (!::viewModel.isInitialized) {
            val vmFactory = BlockContainerViewModelFactory(requireActivity(), args.containerId, args.moduleType?.let { ModuleType.valueOf(it) })
            // ViewModelProvider is scoped to this fragment, so it returns the existing
            // BlockContainerViewModel for this owner rather than creating a second one.
            viewModel = ViewModelProvider(this, vmFactory)[BlockContainerViewModel::class.java]
        }
        // A view model kept over a configuration change works on the new activity.
        viewModel.activity = requireActivity()

        // A fresh repository is built on every onCreate from the base URL resource, the current
        // token and the Android database. The !! throws if getDatabase returns null.
        containerRepository = ContainerRepositoryImpl(
            getString(R.string.base_url),
            CurrentUserProviderImpl().getToken(),
            DatabaseFactoryAndroid.getDatabase()!!,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_block_container, container, false)

        if (args.hideToolbar) {
            binding.blockContainerToolbar.visibility = View.GONE
        } else {
            binding.blockContainerToolbar.visibility = View.VISIBLE
        }

        // Emptying the adapter before navigating home drops the block fragments it holds before
        // the activity switches screens.
        binding.blockContainerToolbar.setNavigationOnClickListener {
            adapter.submitList(listOf())
            (requireActivity() as MainActivity).navigateHome()
        }

        viewModel.appBarTitle.observe(viewLifecycleOwner) {
            binding.blockContainerToolbar.title = it
        }

        viewModel.appBarSubtitle.observe(viewLifecycleOwner) {
            // A null or blank subtitle leaves whatever subtitle was already shown. Other values
            // are parsed as compact-mode HTML.
            if (it != null && !it.isBlank())
                binding.blockContainerToolbar.subtitle = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        binding.blockContainerToolbar.setNavigationOnClickListener {
            adapter.submitList(listOf())
            (requireActivity() as MainActivity).navigateHome()
        }

        // Render the emptiness overlay when the container is empty and hide it when it's not.
        binding.blockContainerEmptinessOverlay.setContainerType(ContainerType.DTOBlockContainer)
        // A null isEmpty value is treated like false, which shows the list and hides the overlay.
        viewModel.isEmpty.observe(viewLifecycleOwner) { isEmpty ->
            if (isEmpty == true) {
                binding.blockContainerEmptinessOverlay.visibility = View.VISIBLE
                binding.blockContainerRecyclerView.visibility = View.GONE
            } else {
                binding.blockContainerEmptinessOverlay.visibility = View.GONE
                binding.blockContainerRecyclerView.visibility = View.VISIBLE
            }
        }

        // The cast means the host must be a MainActivity. A null activity, as after detaching,
        // simply skips the overlay change.
        viewModel.showLoadingOverlay.observe(viewLifecycleOwner) {
            if (it) {
                (activity as MainActivity?)?.showLoadingOverlay()
            } else {
                (activity as MainActivity?)?.hideLoadingOverlay()
            }
        }

        // A new adapter is made for each view, and onResume hands it the block list.
        adapter = FragmentAdapter()

        binding.blockContainerRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.blockContainerRecyclerView.adapter = adapter

        // Only when we directly navigate from an outer menu container if there is a nested wiki container we want to scroll to the right block
        if (args.moduleType == ModuleType.Wiki.name && args.loadMenuItemContainers && args.toScrollBlockId != null) {
            // Only set up for a Wiki module type (compared by enum name), opened with
            // loadMenuItemContainers and a target block id. On every list emission the overlay is
            // shown, and the first block whose id equals toScrollBlockId is located and jumped to
            // without animation. Whether or not the block is found, the overlay is hidden again.
            viewModel.blockFragmentList.observe(viewLifecycleOwner) { blockFragmentList ->
                displayLoadingOverlay()
                val blockScroll = blockFragmentList.firstOrNull { bf -> bf.block?.id == args.toScrollBlockId }
                Log.d(TAG, "Blockscroll: $blockScroll")
                if (blockScroll != null) {
                    // indexOf finds the first equal element, which is the same entry firstOrNull
                    // just matched. For example, with a list [A, B, C] and the target B, the list
                    // jumps to position 1.
                    val scrollIndex = blockFragmentList.indexOf(blockScroll)
                    binding.blockContainerRecyclerView.scrollToPosition(scrollIndex)
                    hideLoadingOverlay()
                    binding.blockContainerRecyclerView.invalidate()
                    binding.blockContainerRootLayout.invalidate()
                    binding.root.invalidate()
                } else {
                    hideLoadingOverlay()
                }
            }
        }

        viewModel.containerLinkToNavigate.observe(viewLifecycleOwner) { link ->
            if (link != null) {
                // The navigation coroutine runs on the main dispatcher in GlobalScope, so it is
                // not cancelled along with this view's lifecycle.
                GlobalScope.launch(Dispatchers.Main) { navigate(containerRepository, link) }
            }
        }

        // Only non-null indexes trigger a scroll. scrollToBlockComplete is called right after the
        // smooth scroll starts, not after it ends.
        viewModel.scrollToBlockIndex.observe(viewLifecycleOwner) {
            if (it != null) {
                activity?.runOnUiThread {
                    binding.blockContainerRecyclerView.smoothScrollToPosition(it)
                    viewModel.scrollToBlockComplete()
                }
            }
        }

        viewModel.snackBarText.observe(viewLifecycleOwner) { text ->
            if (text != null) {
                activity?.runOnUiThread {
                    // The snackbar is anchored to the activity's main_nav_host view. snackBarShown
                    // is then reported so the view model knows this text was displayed.
                    Snackbar.make(requireActivity().findViewById(R.id.main_nav_host), text, Snackbar.LENGTH_SHORT)
                        .show()
                    viewModel.snackBarShown()
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // onPause sets the RecyclerView's adapter to null, so it has to be put back here before
        // the list is submitted again.
        if (binding.blockContainerRecyclerView.adapter == null) {
            binding.blockContainerRecyclerView.adapter = adapter
        }

        viewModel.onResume()

        // The fragment itself is the owner here, not viewLifecycleOwner; onPause removes this
        // observer again.
        viewModel.blockFragmentList.observe(this) {
            requireActivity().runOnUiThread {
                adapter.submitList(it)
                // notifyDataSetChanged after submitList forces a full rebind, even for items the
                // list differ would treat as unchanged.
                adapter.notifyDataSetChanged()
            }
        }

        /*  Set contents to the FAB. If there is one RestAction it won't display a multi-fab.
        */
        viewModel.fabActionList.observe(viewLifecycleOwner) { actionList ->
            if (actionList != null && actionList.isNotEmpty()) {
                // The rest-action branch runs first and the container-action branch after it. For
                // example, with [RestAction A, ContainerAction C], A first sets the main FAB's
                // icon, tooltip and click, and C then overwrites all three. With [A, B], the main
                // FAB becomes a toggle for two mini FABs.
                val restActions = actionList.filter { action -> action.type == Type.DTORestAction }
                if (restActions.size == 1) {
                    // A single RestAction is shown directly on the FAB
                    val action = restActions[0] as RestAction
                    binding.blockContainerFab.show()
                    binding.blockContainerFab.setImageDrawable(
                        AppCompatResources.getDrawable(requireContext(), EnumToIconHelper.getIconForEnum(action.icon)),
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        binding.blockContainerFab.tooltipText = action.name
                    }

                    binding.blockContainerFab.setOnClickListener {
                        handleFABActionClick(action)
                    }
                } else if (restActions.size > 1) {
                    // More than one action is given with a RestAction
                    // Show each action in an seperate FAb with the right icon
                    // Let it appear in a seperate linearlayout in a pop up menu, in place of those
                    // of an earlier emission
                    binding.blockContainerFabLayout.removeAllViews()
                    // Old mini FABs were removed just above, so each emission leaves exactly one
                    // mini FAB per rest action. None are added when the context is null.
                    restActions.forEach { action ->
                        binding.blockContainerFab.show()
                        context?.let { ctx ->
                            val fab = FloatingActionButton(ctx)
                            fab.id = View.generateViewId()
                            fab.size = FloatingActionButton.SIZE_MINI
                            fab.setImageResource(EnumToIconHelper.getIconForEnum((action as RestAction).icon))
                            // LinearLayout margins are in pixels, so this is 8 px whatever the
                            // screen density.
                            val margin = 8
                            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                            )
                            params.marginStart = margin
                            fab.layoutParams = params

                            // Add the fab to the fab layout
                            binding.blockContainerFabLayout.addView(fab)

                            fab.setOnClickListener {
                                handleFABActionClick(action)
                            }
                        }
                    }

                    // The main FAB switches the mini-FAB layout between VISIBLE and GONE and shows
                    // or hides each child to match.
                    binding.blockContainerFab.setOnClickListener {
                        // Open the layout
                        if (binding.blockContainerFabLayout.visibility == View.GONE) {
                            // Open the fab layout and show the mini-fabs
                            binding.blockContainerFabLayout.visibility = View.VISIBLE
                            binding.blockContainerFabLayout.invalidate()
                            // Because the class names are compared exactly, only children whose
                            // class is exactly FloatingActionButton are shown; subclasses are
                            // skipped.
                            binding.blockContainerFabLayout.children.forEach { fab ->
                                if (fab.javaClass.name == FloatingActionButton::class.java.name)
                                    (fab as FloatingActionButton).show()
                            }
                        } else {
                            // Close the fab layout and hide the mini-fabs
                            binding.blockContainerFabLayout.visibility = View.GONE
                            binding.blockContainerFabLayout.invalidate()
                            binding.blockContainerFabLayout.children.forEach { fab ->
                                if (fab.javaClass.name == FloatingActionButton::class.java.name)
                                    (fab as FloatingActionButton).hide()
                            }
                        }
                    }
                }

                // Only the first container action is used. Any others in the list are ignored.
                val containerActions = actionList.filter { action -> action.type == Type.DTOContainerAction }
                if (containerActions.isNotEmpty()) {
                    val action = containerActions[0] as ContainerAction
                    binding.blockContainerFab.show()
                    if (action.icon == null) {
                        binding.blockContainerFab.setImageResource(R.drawable.ic_add_white)
                    } else {
                        binding.blockContainerFab.show()
                        binding.blockContainerFab.setImageDrawable(
                            AppCompatResources.getDrawable(requireContext(), EnumToIconHelper.getIconForEnum(action.icon)),
                        )
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        binding.blockContainerFab.tooltipText = action.name
                    }

                    binding.blockContainerFab.setOnClickListener {
                        // Passing lifecycleScope's context makes its Job the parent of the new
                        // coroutine, so the click handling is cancelled when the fragment's
                        // lifecycle ends.
                        GlobalScope.launch(lifecycleScope.coroutineContext) {
                            viewModel.handleContainerActionClick(action)
                        }
                    }
                }
            } else {
                // Set visibility of te fab to gone (disabled).
                binding.blockContainerFab.visibility = View.GONE
                // A null or empty action list hides the main FAB and the mini-FAB layout together.
                binding.blockContainerFabLayout.visibility = View.GONE
            }
        }

        // Sets the the actionbar with the right items and their actions.
        viewModel.appBarActionList.observe(viewLifecycleOwner
        ) { actions ->
            if (binding.blockContainerToolbar.menu.size() != 0) {
                // The menu is cleared before it is rebuilt, so each emission replaces the items
                // instead of adding to them.
                binding.blockContainerToolbar.menu.clear()
            }

            actions?.forEach { action ->
                Log.d(TAG, "Added an action to the actionbar")
                val item = binding.blockContainerToolbar.menu.add(action.name)
                // Every entry must be a RestAction, because the cast throws for any other action
                // type.
                item.setIcon(EnumToIconHelper.getIconForEnum((action as RestAction).icon))
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                item.setOnMenuItemClickListener {
                    viewModel.handleRestActionClick(action)
                    true
                }
            }
        }

        Log.d(TAG, "Stats: CurrentFragmentCount: " + viewModel.currentFragmentsCounter.value)
        Log.d(TAG, "Stats: AddCounter: " + viewModel.addCounter.value)
        // The !! requires blockFragmentList to already hold a value by the time the fragment
        // resumes.
        Log.d(TAG, "Stats: BlockFragmentList: " + viewModel.blockFragmentList.value!!.size)
    }

    override fun onPause() {
        // This undoes onResume: the adapter is detached and the fragment-owned list observer is
        // removed, so the next resume does not register a second one.
        binding.blockContainerRecyclerView.adapter = null
        viewModel.blockFragmentList.removeObservers(this)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is told to stop when the view is destroyed, not in the fragment's onStop.
        viewModel.onStop()
    }

    override fun onStop() {
        super.onStop()

        // These observers are added again in every onResume. Removing them here stops them from
        // building up across pause and resume cycles.
        viewModel.appBarActionList.removeObservers(viewLifecycleOwner)
        viewModel.fabActionList.removeObservers(viewLifecycleOwner)
    }

    override fun onDetach() {
        // The adapter is only created in onCreateView, so a fragment that never built a view has
        // nothing to clear.
        if (::adapter.isInitialized) {
            adapter.submitList(listOf())
        }
        super.onDetach()
    }

    /**
     * When confirmationText is set, the action runs only after the user confirms in the dialog.
     * The action must then have a non-null name, or the !! throws. Without confirmationText the
     * action runs at once.
     */
    private fun handleFABActionClick(action: RestAction) {
        // Check if action needs confirmation
        if (action.confirmationText != null) {
            val dialog = ActionConfirmDialog().newInstance(action.name!!, action.confirmationText!!)
            dialog.setCallback { confirmed ->
                if (confirmed) {
                    viewModel.handleRestActionClick(action)
                }
            }

            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // The dialog is added over android.R.id.content and put on the back stack, so pressing
            // back removes it.
            transaction.add(android.R.id.content, dialog)
                .addToBackStack(null)
                .commit()
        } else {
            viewModel.handleRestActionClick(action)
        }
    }

    /**
     * Shows the activity-wide overlay and also this layout's own loading view.
     */
    fun displayLoadingOverlay() {
        (activity as MainActivity?)?.showLoadingOverlay()
        binding.blockContainerLoadingLayout.visibility = View.VISIBLE
    }

    /**
     * Hides both of the views that displayLoadingOverlay showed.
     */
    fun hideLoadingOverlay() {
        (activity as MainActivity?)?.hideLoadingOverlay()
        binding.blockContainerLoadingLayout.visibility = View.GONE
    }

    /**
     * Creates a separate fragment; it does not change the instance it is called on. The bundle
     * keys must match the argument names navArgs reads: the link's referenceContainerId becomes
     * containerId and its request URL becomes containerUrl.
     */
    fun newInstance(tabLink: ContainerLink, hideToolbar: Boolean = false, refreshContainer: Boolean = false): BlockContainerFragment {
        val bundle = Bundle()
        bundle.putString("containerId", tabLink.referenceContainerId)
        bundle.putString("containerUrl", tabLink.requestInfo.url)
        bundle.putBoolean("hideToolbar", hideToolbar)

        val frag = BlockContainerFragment()
        frag.arguments = bundle

        return frag
    }

    companion object {
        /**
         * Tag used by the Log calls in this class.
         */
        val TAG: String = "BlockContainerFragment"
    }
}
