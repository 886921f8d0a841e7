/*
 * Shows one wiki menu entry: its title, an expand button and a collapsible list of subtitle
 * blocks. The subtitles come from the view model's wikiDirectoryMap LiveData, looked up by this
 * entry's TextBlock, and the expand button is shown only when that list has items. Tapping the
 * entry navigates the current root container into the Wiki module with the list opened. The
 * adapter receives this fragment as its click listener, so a subtitle tap also passes that block's
 * id as openTitleId. isExpanded tracks the toggle and is reset each time a view is created.
 */
package com.ixberia.cmf.android.ui.fragment.block

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixberia.cmf.ModuleType
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentWikiMenuBlockBinding
import com.ixberia.cmf.android.ui.component.BlockFragment
import com.ixberia.cmf.android.ui.fragment.container.BlockContainerFragmentDirections
import com.ixberia.cmf.android.ui.viewModel.BlockContainerViewModel
import com.ixberia.cmf.core.ui.adapter.WikiSubtitleAdapter
import com.ixberia.cmf.core.util.AnimatorUtil
import com.ixberia.cmf.mp.model.content.block.Block
import com.ixberia.cmf.mp.model.content.block.TextBlock

/**
 * Implements View.OnClickListener so the subtitle adapter can send row taps to onClick.
 */
class WikiMenuBlockFragment() : BlockFragment(), View.OnClickListener {

    /**
     * Both fields are set only by the two-argument constructor; reading either one before it has
     * run throws.
     */
    lateinit var menuItemTextBlock: TextBlock
    lateinit var blockContainerViewModel: BlockContainerViewModel

    /**
     * The no-argument constructor is the one the fragment manager uses when it restores this
     * fragment; such a copy has no block and shows an empty view.
     */
    constructor(menuItemTextBlock: TextBlock, blockContainerViewModel: BlockContainerViewModel) : this() {
        this.menuItemTextBlock = menuItemTextBlock
        this.blockContainerViewModel = blockContainerViewModel
    }

    companion object {
        val TAG: String = "WikiMenuBlockFragment"
    }

    lateinit var binding: FragmentWikiMenuBlockBinding
    /**
     * True while the subtitle list is open; only the expand button's listener flips it.
     */
    var isExpanded = false
    override fun getBlock(): Block = menuItemTextBlock

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returning early here also leaves binding uninitialized, and no observer or listener is
        // attached.
        if (!::menuItemTextBlock.isInitialized) return View(inflater.context)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wiki_menu_block,
            container,
            false
        )
        binding.wikiMenuBlockTitleView.text = menuItemTextBlock.title
        // The subtitle list starts hidden and is shown only by the expand button, so the next tap
        // on a new view expands.
        binding.wikiMenuRecyclerView.visibility = View.GONE
        isExpanded = false
        val adapter = WikiSubtitleAdapter(this@WikiMenuBlockFragment)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed; each
        // !! throws if the map is null or has no entry for this block.
        blockContainerViewModel.wikiDirectoryMap.observe(viewLifecycleOwner) { map ->
            val subTitles = map!![menuItemTextBlock]
            adapter.submitList(subTitles!!)
            Log.d(TAG, "Wiki: ${adapter.itemCount}")
            // For example, an entry with no subtitles shows only its title, with no button and no
            // list.
            if (adapter.itemCount == 0) {
                binding.wikiMenuExpandButton.visibility = View.GONE
                binding.wikiMenuRecyclerView.visibility = View.GONE
                binding.wikiMenuItemRoot.invalidate()
                binding.wikiMenuItemsLayout.invalidate()
            } else {
                binding.wikiMenuExpandButton.visibility = View.VISIBLE
                binding.wikiMenuItemRoot.invalidate()
                binding.wikiMenuItemsLayout.invalidate()
            }
        }
        // Navigates to the same root container id with no openTitleId, so the Wiki list opens
        // without selecting a title; rootContainer must already hold a value.
        binding.wikiMenuItemRoot.setOnClickListener { view ->
            val currentContainer = blockContainerViewModel.rootContainer.value!!
            blockContainerViewModel.navigate(
                BlockContainerFragmentDirections.actionBlockContainerFragmentSelf(
                    currentContainer.id,
                    startListOpened = true,
                    moduleType = ModuleType.Wiki.name
                ), true
            )
        }
        binding.wikiMenuExpandButton.setOnClickListener { view ->
            if (!isExpanded) {
                binding.wikiMenuRecyclerView.visibility = View.VISIBLE
                AnimatorUtil().expandToWrap(binding.wikiMenuRecyclerView)
                binding.wikiMenuExpandButton.setImageDrawable(
                    this.resources.getDrawable(
                        R.drawable.ic_key_arrwo_up_black,
                        null
                    )
                )
                isExpanded = true
            } else {
                // Closing starts the collapse animation, shows the down arrow and then sets the
                // list GONE at once.
                AnimatorUtil().collapse(binding.wikiMenuRecyclerView)
                binding.wikiMenuExpandButton.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_key_arrow_down_black,
                        null
                    )
                )
                isExpanded = false
                binding.wikiMenuRecyclerView.visibility = View.GONE
            }
        }
        // The layout manager and adapter are attached after the observer is registered, and the
        // adapter's list is filled only when LiveData delivers.
        binding.wikiMenuRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.wikiMenuRecyclerView.adapter = adapter
        binding.wikiMenuItemRoot.invalidate()
        binding.wikiMenuItemsLayout.invalidate()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onDetachedFromRecycler() {
    }

    override fun onClick(v: View) {
        val currentContainer = blockContainerViewModel.rootContainer.value!!
        // The tapped row's tag is cast to Block, and its id becomes openTitleId; the cast throws
        // if the tag holds anything else.
        val directions = BlockContainerFragmentDirections.actionBlockContainerFragmentSelf(
            currentContainer.id,
            startListOpened = true,
            moduleType = ModuleType.Wiki.name,
            openTitleId = (v.tag as Block).id
        )
        Log.d(TAG, "Houston, this is the container: ${(v.tag as Block).id}")
        // Passes the same true flag as the entry-root tap, with directions that also carry the
        // subtitle's id.
        blockContainerViewModel.navigate(directions, true)
    }


}
