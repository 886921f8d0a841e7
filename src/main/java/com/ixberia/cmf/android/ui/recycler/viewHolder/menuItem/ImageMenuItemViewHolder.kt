/*
 * Binds a menu item's title, subtitle and image into views handed in by each style's holder. Taps
 * on the root go to one shared listener, with the item attached as the view's tag.
 */
package com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.recycler.viewHolder.MenuItemViewHolder
import com.ixberia.cmf.android.util.AbstractImageLoader
import com.ixberia.cmf.android.util.ImageLoader
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.enums.content.ImageSize

/**
 * The group, module and news styles: a title, a subtitle with HTML shown only when there is one,
 * and the image or the placeholder. Each style's holder hands in its layout's views.
 */
abstract class ImageMenuItemViewHolder(
    private val root: View,
    private val title: TextView,
    private val subtitle: TextView,
    private val image: ImageView,
    private val itemClickListener: View.OnClickListener?
) : MenuItemViewHolder(root), View.OnClickListener {

    private lateinit var item: MenuItem

    /**
     * The root reaches this only after bindItem sets item. The shared listener serves every row
     * and reads the tapped item from v.tag.
     */
    override fun onClick(v: View?) {
        v?.tag = item
        itemClickListener?.onClick(v)
    }

    override fun bindItem(menuItem: MenuItem, position: Int, loadLocalImage: Boolean) {

        item = menuItem

        root.setOnClickListener(this)

        title.text = menuItem.title

        // Both branches set visibility because holders are recycled: a row that hid the subtitle
        // must show it again for the next item that has one.
        if (menuItem.subtitle.isNullOrEmpty()) {
            subtitle.visibility = View.GONE
        } else {
            subtitle.visibility = View.VISIBLE
            @Suppress("DEPRECATION") subtitle.text = Html.fromHtml(menuItem.subtitle, Html.FROM_HTML_MODE_COMPACT)
        }

        menuItem.image?.let {

            val imageLoader: AbstractImageLoader = ImageLoader()
            imageLoader.loadImage(root.context, image, it.getUrlForDimension(
                ImageSize.w250)
            )

        } ?: run {
            // Without an image, the placeholder replaces any picture a recycled row still shows.
            image.setImageResource(R.drawable.placeholder_image)
        }
    }
}
