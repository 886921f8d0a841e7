/*
 * Binds a menu item as a title and a progress bar with no subtitle. Taps on the root go to a
 * shared listener, with the item as the view's tag.
 */
package com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem

import android.view.View

import com.ixberia.cmf.android.databinding.RecyclerMenuItemProgressSimpleBinding
import com.ixberia.cmf.android.ui.recycler.viewHolder.MenuItemViewHolder
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.content.block.menu.ProgressMenuItem

class MenuItemSimpleProgressViewHolder(
    private val binding: RecyclerMenuItemProgressSimpleBinding,
    private val itemClickListener: View.OnClickListener?
) : MenuItemViewHolder(binding.root), View.OnClickListener {

    private lateinit var item: MenuItem

    /**
     * bindItem assigns item before making this the root's listener, so each click carries the
     * bound item in v.tag.
     */
    override fun onClick(v: View?) {
        v?.tag = item
        itemClickListener?.onClick(v)
    }

    /**
     * Progress 0.999 gives 99, not 100, because toInt truncates; an item that is not a
     * ProgressMenuItem gets 0.
     */
    override fun bindItem(menuItem: MenuItem, position: Int, loadLocalImage: Boolean) {

        item = menuItem

        binding.recyclerMenuItemProgressSimpleRoot.setOnClickListener(this)

        binding.recyclerMenuItemProgressSimpleTitle.text = menuItem.title

        // Progress runs from 0 to 1, the bar from 0 to 100
        binding.recyclerMenuItemProgressSimpleProgressBar.progress =
            (((menuItem as? ProgressMenuItem)?.progress ?: 0f) * 100).toInt()
    }
}
