/*
 * Lays out a menu item in the news style; ImageMenuItemViewHolder binds the title, subtitle and
 * image and handles clicks on the views passed here.
 */
package com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem

import android.view.View

import com.ixberia.cmf.android.databinding.RecyclerNewsMenuItemBinding

class NewsMenuItemViewHolder(
    binding: RecyclerNewsMenuItemBinding,
    itemClickListener: View.OnClickListener?
) : ImageMenuItemViewHolder(
    binding.recyclerNewsMenuItemRoot,
    binding.recyclerNewsMenuItemTitle,
    binding.recyclerNewsMenuItemSubtitle,
    binding.recyclerNewsMenuItemImage,
    itemClickListener
)
