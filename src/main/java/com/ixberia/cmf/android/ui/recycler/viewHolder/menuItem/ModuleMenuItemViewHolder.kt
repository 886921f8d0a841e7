/*
 * Lays out a menu item in the module style by passing its binding's root, title, subtitle and
 * image views to ImageMenuItemViewHolder, which binds them.
 */
package com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem

import android.view.View

import com.ixberia.cmf.android.databinding.RecyclerModuleMenuItemBinding

class ModuleMenuItemViewHolder(
    binding: RecyclerModuleMenuItemBinding,
    itemClickListener: View.OnClickListener?
) : ImageMenuItemViewHolder(
    binding.recyclerModuleMenuItemRoot,
    binding.recyclerModuleMenuItemTitle,
    binding.recyclerModuleMenuItemSubtitle,
    binding.recyclerModuleMenuItemImage,
    itemClickListener
)
