/*
 * Shows only a menu item's title. A tap on the root passes the clicked view, tagged with the bound
 * item, to a shared listener.
 */
package com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem

import android.view.View

import com.ixberia.cmf.android.databinding.RecyclerMenuItemSimpleBinding
import com.ixberia.cmf.android.ui.recycler.viewHolder.MenuItemViewHolder
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem

class MenuItemSimpleViewHolder(
    private val binding: RecyclerMenuItemSimpleBinding,
    private val itemClickListener: View.OnClickListener?
) : MenuItemViewHolder(binding.root), View.OnClickListener {

    private lateinit var item: MenuItem

    override fun onClick(v: View?) {
        v?.tag = item
        itemClickListener?.onClick(v)
    }

    /**
     * Called for each item the row shows; it replaces item, so later clicks report the newest one.
     */
    override fun bindItem(menuItem: MenuItem, position: Int, loadLocalImage: Boolean) {

        item = menuItem

        binding.recyclerMenuItemSimpleRoot.setOnClickListener(this)

        binding.recyclerMenuItemSimpleTitle.text = menuItem.title
    }
}
