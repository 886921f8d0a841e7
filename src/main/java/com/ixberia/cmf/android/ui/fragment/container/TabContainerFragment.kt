/*
 * Shows a tabbed container whose id and URL arrive as navigation arguments. When the view is
 * created, the repository syncs and loads that container. If the result is a TabContainer with at
 * least one tab, the fragment builds a ViewPager2 adapter, links it to the TabLayout through a
 * TabLayoutMediator and jumps to the stored selected tab; otherwise it shows an emptiness overlay.
 * A selection listener is added only after that jump, and from then on it writes each newly
 * selected tab position back through the repository. The inner adapter makes one child fragment
 * per tab by container type, and may first launch a sync of that tab's target container.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentTabContainerBinding
import com.ixberia.cmf.android.ui.activity.MainActivity
import com.ixberia.cmf.android.ui.component.CmFragment
import com.ixberia.cmf.android.ui.fragment.ErrorFragment
import com.ixberia.cmf.android.ui.helper.enums.EnumToIconHelper
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.container.impl.TabContainer
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.structure.ContainerLink
import io.ktor.http.ContentType
import kotlinx.coroutines.launch

class TabContainerFragment : CmFragment() {

    /**
     * Supplies containerId, containerUrl and refreshChildren, which are used both for the initial
     * load and by the adapter.
     */
    val args: TabContainerFragmentArgs by navArgs()

    lateinit var binding: FragmentTabContainerBinding

    private lateinit var tabAdapter: TabContainerFragmentAdapter

    /**
     * Assigned only inside the load callback when a usable TabContainer arrives, so the selection
     * listener checks isInitialized before using it.
     */
    private lateinit var container: TabContainer

    private lateinit var tabLayoutMediator: TabLayoutMediator

    lateinit var containerRepository: ContainerRepositoryImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate so it exists before onCreateView uses it; both !! throw a
        // NullPointerException when there is no token or no database.
        containerRepository = ContainerRepositoryImpl(getString(R.string.base_url), CurrentUserProviderImpl().token!!, DatabaseFactoryAndroid.getDatabase()!!)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_tab_container, viewGroup, false)

        // The link names this fragment's TAG as title, has no block id and describes a GET request
        // to the argument URL; the lambda receives the loaded container.
        containerRepository.syncAndLoadContainer(ContainerLink(
            title = TAG,
            referenceContainerId = args.containerId,
            referenceBlockId = null,
            requestInfo = HttpRequestInfo(args.containerUrl, HttpMethod.GET, null, null, ContentType.Any)
        )) { container ->
            (activity as? MainActivity)?.hideLoadingOverlay()

            // A container of another type, or a TabContainer with zero tabs, falls through to the
            // emptiness overlay branch.
            if (container is TabContainer && container.tabItems.isNotEmpty()) {
                this.container = container
                binding.tabContainerEmptinessOverlay.visibility = View.GONE
                binding.tabContainerViewPager.visibility = View.VISIBLE
                // Passing the activity makes the FragmentStateAdapter use the activity's fragment
                // manager and lifecycle for the tab fragments.
                tabAdapter = TabContainerFragmentAdapter(requireActivity(), container)

                activity?.runOnUiThread {
                    // With exactly one tab the tab strip is hidden and only the pager remains.
                    if (container.tabItems.size == 1) {
                        binding.tabContainerTabLayout.visibility = View.GONE
                    } else {
                        binding.tabContainerTabLayout.visibility = View.VISIBLE
                    }
                    binding.tabContainerViewPager.adapter = tabAdapter

                    // The mediator calls this once per adapter position; tabItems is turned into a
                    // list on each call so it can be indexed, for example position 2 of three
                    // items gives the third item.
                    tabLayoutMediator = TabLayoutMediator(binding.tabContainerTabLayout, binding.tabContainerViewPager) { tab, position ->
                        if (position < container.tabItems.size) {
                            val tabItem = container.tabItems.toList()[position]
                            // Icon tabs carry the name as content description instead of visible
                            // text; tabs without an icon show the name as text.
                            if (tabItem.icon != null) {
                                tab.icon = ResourcesCompat.getDrawable(requireContext().resources, EnumToIconHelper.getIconForEnum(tabItem.icon), null)
                                tab.contentDescription = tabItem.name
                            } else {
                                tab.text = tabItem.name
                            }
                        } else {
                            Log.e(TAG, "Undefined error state")
                        }
                    }
                    // Attaching creates the tabs from the adapter's item count, so getTabAt below
                    // finds tabs only after this call.
                    tabLayoutMediator.attach()

                    // Select previously selected tab (if present)
                    if (container.selectedTabOrdinal != 0L) {
                        // Ordinal 0 is skipped because the first tab is already selected; for
                        // ordinal 2, getTabAt(2) selects the third tab, with the pager made
                        // invisible while the selection changes.
                        binding.tabContainerViewPager.visibility = View.INVISIBLE
                        binding.tabContainerTabLayout.selectTab(binding.tabContainerTabLayout.getTabAt(container.selectedTabOrdinal.toInt()), true)
                        binding.tabContainerViewPager.visibility = View.VISIBLE
                    }
                    // Added after the restore above, so restoring the stored tab does not trigger
                    // a write back to the repository.
                    attachTabSelectionListener()
                }
            } else {
                binding.tabContainerEmptinessOverlay.visibility = View.VISIBLE
                binding.tabContainerViewPager.visibility = View.GONE
            }
        }

        // Returned at once; the pager and overlay states are filled in when the load callback
        // runs.
        return binding.root
    }

    /**
     * Saves the new position for every selection; unselect and reselect events are only logged.
     */
    private fun attachTabSelectionListener() {
        binding.tabContainerTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.d(TAG, "Tab at position ${tab?.position} selected")
                if (::container.isInitialized) {
                    // A null tab or null position is stored as ordinal 0.
                    containerRepository.updateSelectedTabOrdinal(container, tab?.position?.toLong() ?: 0L)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Log.d(TAG, "Tab at position ${tab?.position} unselected")
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                Log.d(TAG, "Tab at position ${tab?.position} reselected")
            }
        })
    }

    /**
     * Inner so that it can reach the outer fragment's repository, args, binding and
     * lifecycleScope.
     */
    inner class TabContainerFragmentAdapter(activity: FragmentActivity, val container: TabContainer) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = container.tabItems.size

        override fun createFragment(position: Int): Fragment {
            // Positions past the end of tabItems return an ErrorFragment at the bottom.
            if (position < container.tabItems.size) {
                val containerTabItem = container.tabItems.toList()[position]
                // Sync children that were never loaded, are no menu containers or are to be refreshed
                if (!containerRepository.checkContainerExistenceById(containerTabItem.tabLink.referenceContainerId) ||
                    containerRepository.loadContainerTypeFromLocalCache(containerTabItem.tabLink.referenceContainerId) != ContainerType.DTOMenuContainer ||
                    args.refreshChildren) {
                    // Do not pause until container sync. has finished
                    lifecycleScope.launch {
                        // The sync runs in this fragment's scope without being awaited, so the
                        // fragment is returned before loading finishes.
                        loadTabItem(
                            this@TabContainerFragment,
                            containerTabItem
                        )
                    }
                }

                // Create container by type (in any case)
                return when (containerTabItem.containerType) {
                    // Swiping is turned off for the whole pager, and no other branch turns it back
                    // on, so after a point-of-interest tab is created, tabs change only through
                    // the tab strip.
                    ContainerType.DTOPointOfInterestContainer -> {
                        binding.tabContainerViewPager.isUserInputEnabled = false // Disable swipes between tabs
                        PointOfInterestContainerFragment().newInstance(containerTabItem.tabLink)
                    }
                    // Block and menu children are always created with refreshContainer set to
                    // true; menu children also receive the refreshChildren flag.
                    ContainerType.DTOBlockContainer -> BlockContainerFragment().newInstance(containerTabItem.tabLink, refreshContainer = true)
                    ContainerType.DTOMenuContainer -> MenuContainerFragment().newInstance(containerTabItem.tabLink, refreshContainer = true, refreshChildren = args.refreshChildren)
                    else -> ErrorFragment()
                }
            }

            // Reached only when position is not less than the number of tab items.
            return ErrorFragment()
        }
    }
}
