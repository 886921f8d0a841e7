package com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem

import android.text.Html
import android.view.View

import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.RecyclerGroupMenuItemBinding
import com.ixberia.cmf.android.ui.recycler.viewHolder.MenuItemViewHolder
import com.ixberia.cmf.android.util.AbstractImageLoader
import com.ixberia.cmf.android.util.ImageLoader
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.enums.content.ImageSize

class GroupMenuItemViewHolder(
    private val binding: RecyclerGroupMenuItemBinding,
    private val itemClickListener: View.OnClickListener?
) : MenuItemViewHolder(binding.root), View.OnClickListener {

    private lateinit var item: MenuItem

    override fun onClick(v: View?) {
        v?.tag = item
        itemClickListener?.onClick(v)
    }

    override fun bindItem(menuItem: MenuItem, position: Int, loadLocalImage: Boolean) {

        item = menuItem

        binding.recyclerGroupMenuItemRoot.setOnClickListener(this)

        binding.recyclerGroupMenuItemTitle.text = menuItem.title

        if (menuItem.subtitle.isNullOrEmpty()) {
            binding.recyclerGroupMenuItemSubtitle.visibility = View.GONE
        } else {
            binding.recyclerGroupMenuItemSubtitle.visibility = View.VISIBLE
            @Suppress("DEPRECATION") binding.recyclerGroupMenuItemSubtitle.text = Html.fromHtml(menuItem.subtitle, Html.FROM_HTML_MODE_COMPACT)
        }

        menuItem.image?.let {

            val imageLoader: AbstractImageLoader = ImageLoader()
            imageLoader.loadImage(binding.root.context, binding.recyclerGroupMenuItemImage, it.getUrlForDimension(
                ImageSize.w250)
            )

        } ?: run {
            binding.recyclerGroupMenuItemImage.setImageResource(R.drawable.placeholder_image)
        }
    }
}
