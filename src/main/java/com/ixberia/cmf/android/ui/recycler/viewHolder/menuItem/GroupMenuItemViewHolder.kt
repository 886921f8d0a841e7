/*
 * Lays out one menu item in the group style by passing its binding's root, title, subtitle and
 * image views to ImageMenuItemViewHolder, which binds them and handles clicks.
 */
package com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem

import android.view.View

import com.ixberia.cmf.android.databinding.RecyclerGroupMenuItemBinding

class GroupMenuItemViewHolder(
    binding: RecyclerGroupMenuItemBinding,
    itemClickListener: View.OnClickListener?
) : ImageMenuItemViewHolder(
    binding.recyclerGroupMenuItemRoot,
    binding.recyclerGroupMenuItemTitle,
    binding.recyclerGroupMenuItemSubtitle,
    binding.recyclerGroupMenuItemImage,
    itemClickListener
)
