package com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem

import android.text.Html
import android.view.View

import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.RecyclerNewsMenuItemBinding
import com.ixberia.cmf.android.ui.recycler.viewHolder.MenuItemViewHolder
import com.ixberia.cmf.android.util.AbstractImageLoader
import com.ixberia.cmf.android.util.ImageLoader
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.enums.content.ImageSize

class NewsMenuItemViewHolder(
    private val binding: RecyclerNewsMenuItemBinding,
    private val itemClickListener: View.OnClickListener?
) : MenuItemViewHolder(binding.root), View.OnClickListener {

    private lateinit var item: MenuItem

    override fun onClick(v: View?) {
        v?.tag = item
        itemClickListener?.onClick(v)
    }

    override fun bindItem(menuItem: MenuItem, position: Int, loadLocalImage: Boolean) {

        item = menuItem

        binding.recyclerNewsMenuItemRoot.setOnClickListener(this)

        binding.recyclerNewsMenuItemTitle.text = menuItem.title

        if (menuItem.subtitle.isNullOrEmpty()) {
            binding.recyclerNewsMenuItemSubtitle.visibility = View.GONE
        } else {
            binding.recyclerNewsMenuItemSubtitle.visibility = View.VISIBLE
            @Suppress("DEPRECATION") binding.recyclerNewsMenuItemSubtitle.text = Html.fromHtml(menuItem.subtitle, Html.FROM_HTML_MODE_COMPACT)
        }

        menuItem.image?.let {

            val imageLoader: AbstractImageLoader = ImageLoader()
            imageLoader.loadImage(binding.root.context, binding.recyclerNewsMenuItemImage, it.getUrlForDimension(
                ImageSize.w250)
            )

        } ?: run {
            binding.recyclerNewsMenuItemImage.setImageResource(R.drawable.placeholder_image)
        }
    }
}
