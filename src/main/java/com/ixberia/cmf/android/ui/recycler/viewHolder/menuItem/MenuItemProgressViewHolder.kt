/*
 * Binds a menu item as a row with a title, an optional HTML subtitle and a progress bar. Taps on
 * the root go to a shared listener, with the item set as the clicked view's tag.
 */
package com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem

import android.text.Html
import android.view.View

import com.ixberia.cmf.android.databinding.RecyclerMenuItemProgressBinding
import com.ixberia.cmf.android.ui.recycler.viewHolder.MenuItemViewHolder
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.content.block.menu.ProgressMenuItem

class MenuItemProgressViewHolder(
    private val binding: RecyclerMenuItemProgressBinding,
    private val itemClickListener: View.OnClickListener?
) : MenuItemViewHolder(binding.root), View.OnClickListener {

    private lateinit var item: MenuItem

    /**
     * The listener serves every row and reads the tapped item from v.tag; bindItem sets item
     * before making this the root's listener.
     */
    override fun onClick(v: View?) {
        v?.tag = item
        itemClickListener?.onClick(v)
    }

    /**
     * A ProgressMenuItem with progress 0.456 fills the bar to 45, because toInt drops the
     * fraction; any other item shows 0.
     */
    override fun bindItem(menuItem: MenuItem, position: Int, loadLocalImage: Boolean) {

        item = menuItem

        binding.recyclerMenuItemProgressRoot.setOnClickListener(this)

        binding.recyclerMenuItemProgressTitle.text = menuItem.title

        if (menuItem.subtitle.isNullOrEmpty()) {
            binding.recyclerMenuItemProgressSubtitle.visibility = View.GONE
        } else {
            binding.recyclerMenuItemProgressSubtitle.visibility = View.VISIBLE
            @Suppress("DEPRECATION") binding.recyclerMenuItemProgressSubtitle.text = Html.fromHtml(menuItem.subtitle, Html.FROM_HTML_MODE_COMPACT)
        }

        // Progress runs from 0 to 1, the bar from 0 to 100
        binding.recyclerMenuItemProgressProgressBar.progress =
            (((menuItem as? ProgressMenuItem)?.progress ?: 0f) * 100).toInt()
    }
}
