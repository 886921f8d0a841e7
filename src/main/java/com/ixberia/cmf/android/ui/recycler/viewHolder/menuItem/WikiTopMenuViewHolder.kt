/*
 * Binds a menu item's title and optional HTML subtitle into views looked up by id in the item view
 * on each bind. Taps on the root are forwarded with the item as the view's tag.
 */
package com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.recycler.viewHolder.MenuItemViewHolder
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem

class WikiTopMenuViewHolder(
    itemView: View,
    private val itemClickListener: View.OnClickListener?
) : MenuItemViewHolder(itemView), View.OnClickListener {

    private lateinit var item: MenuItem

    /**
     * The item view passed to the constructor; bindItem finds the root, title and subtitle inside
     * it by id.
     */
    private var view: View = itemView

    override fun onClick(v: View?) {
        v?.tag = item
        itemClickListener?.onClick(v)
    }

    override fun bindItem(menuItem: MenuItem, position: Int, loadLocalImage: Boolean) {

        item = menuItem

        view.findViewById<LinearLayout>(R.id.recycler_wiki_top_menu_item_root).setOnClickListener(this)

        val title = view.findViewById<TextView>(R.id.recycler_wiki_top_menu_item_title)

        title.text = menuItem.title

        val subtitle = view.findViewById<TextView>(R.id.recycler_wiki_top_menu_item_subtitle)

        // The subtitle is shown or hidden on every bind, so a recycled row does not keep the
        // previous item's state.
        if (menuItem.subtitle.isNullOrEmpty()) {
            subtitle.visibility = View.GONE
        } else {
            subtitle.visibility = View.VISIBLE
            @Suppress("DEPRECATION") subtitle.text = Html.fromHtml(menuItem.subtitle, Html.FROM_HTML_MODE_COMPACT)
        }
    }
}
