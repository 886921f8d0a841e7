/*
 * Shows a list of MenuItem objects in a RecyclerView and picks a different layout and view holder
 * for each menu style. ListAdapter diffs each submitted list with MenuItemDiffCallback and keeps
 * the result in currentList, which every callback here reads. Control runs from getItemViewType,
 * which turns an item into its style id, to onCreateViewHolder, which turns that id back into a
 * style and builds the matching holder, then on to onBindViewHolder and finally onViewRecycled.
 */
package com.ixberia.cmf.android.ui.recycler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.RecyclerGroupMenuItemBinding
import com.ixberia.cmf.android.databinding.RecyclerMenuItemProgressBinding
import com.ixberia.cmf.android.databinding.RecyclerMenuItemProgressSimpleBinding
import com.ixberia.cmf.android.databinding.RecyclerMenuItemSimpleBinding
import com.ixberia.cmf.android.databinding.RecyclerModuleMenuItemBinding
import com.ixberia.cmf.android.databinding.RecyclerNewsMenuItemBinding
import com.ixberia.cmf.android.databinding.RecyclerTransactionMenuItemBinding
import com.ixberia.cmf.android.ui.recycler.adapter.diff.impl.MenuItemDiffCallback
import com.ixberia.cmf.android.ui.recycler.viewHolder.MenuItemViewHolder
import com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem.CardBannerMenuItemViewHolder
import com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem.CardMenuItemViewHolder
import com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem.DefaultMenuItemViewHolder
import com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem.GroupMenuItemViewHolder
import com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem.MenuItemProgressViewHolder
import com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem.MenuItemSimpleProgressViewHolder
import com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem.MenuItemSimpleViewHolder
import com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem.ModuleMenuItemViewHolder
import com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem.NewsMenuItemViewHolder
import com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem.TransactionMenuItemViewHolder
import com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem.WikiTopMenuViewHolder
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.enums.content.MenuStyle

/**
 * The click listener may be null and is handed unchanged to every holder. loadLocalImage defaults
 * to false and is passed to each bindItem call, so it applies to all rows.
 */
class MenuItemAdapter(
        private val clickListener: View.OnClickListener?,
        private val loadLocalImage: Boolean = false
) : ListAdapter<MenuItem, MenuItemViewHolder>(MenuItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        // The id from getItemViewType is resolved back to a style through getById on the DEFAULT
        // constant. This when is an expression with no else branch, so it must name every
        // MenuStyle, and adding a style needs a new branch here.
        return when (MenuStyle.DEFAULT.getById(viewType)) {
            MenuStyle.DEFAULT -> {
                // Inflating against the parent with attachToRoot false gives the view the parent's
                // layout params and leaves RecyclerView to attach it.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_default_menu_item, parent, false)
                DefaultMenuItemViewHolder(view, clickListener)
            }
            MenuStyle.CARD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_card_menu_item, parent, false)
                CardMenuItemViewHolder(view, clickListener)
            }
            MenuStyle.CARD_BANNER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_card_banner_menu_item, parent, false)
                CardBannerMenuItemViewHolder(view, clickListener)
            }
            MenuStyle.WIKI_TOP_MENU -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_wiki_top_menu_item, parent, false)
                WikiTopMenuViewHolder(view, clickListener)
            }
            // From here on, layouts are inflated through DataBindingUtil and the holder receives
            // the generated binding. The four styles above pass the bare view instead.
            MenuStyle.GROUP -> GroupMenuItemViewHolder(DataBindingUtil.inflate<RecyclerGroupMenuItemBinding>(
                    LayoutInflater.from(parent.context), R.layout.recycler_group_menu_item, parent, false), clickListener)
            MenuStyle.MODULE -> ModuleMenuItemViewHolder(DataBindingUtil.inflate<RecyclerModuleMenuItemBinding>(
                    LayoutInflater.from(parent.context), R.layout.recycler_module_menu_item, parent, false), clickListener)
            MenuStyle.NEWS -> NewsMenuItemViewHolder(DataBindingUtil.inflate<RecyclerNewsMenuItemBinding>(
                    LayoutInflater.from(parent.context), R.layout.recycler_news_menu_item, parent, false), clickListener)
            MenuStyle.SIMPLE -> MenuItemSimpleViewHolder(DataBindingUtil.inflate<RecyclerMenuItemSimpleBinding>(
                    LayoutInflater.from(parent.context), R.layout.recycler_menu_item_simple, parent, false), clickListener)
            MenuStyle.PROGRESS -> MenuItemProgressViewHolder(DataBindingUtil.inflate<RecyclerMenuItemProgressBinding>(
                    LayoutInflater.from(parent.context), R.layout.recycler_menu_item_progress, parent, false), clickListener)
            MenuStyle.PROGRESS_SIMPLE -> MenuItemSimpleProgressViewHolder(DataBindingUtil.inflate<RecyclerMenuItemProgressSimpleBinding>(
                    LayoutInflater.from(parent.context), R.layout.recycler_menu_item_progress_simple, parent, false), clickListener)
            MenuStyle.TRANSACTION -> TransactionMenuItemViewHolder(DataBindingUtil.inflate<RecyclerTransactionMenuItemBinding>(
                    LayoutInflater.from(parent.context), R.layout.recycler_transaction_menu_item, parent, false), clickListener)
        }
    }

    override fun getItemCount(): Int {
        // This matches ListAdapter's own count: the size of the list most recently submitted and
        // diffed.
        return currentList.size
    }

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        // The item is read from currentList at the position RecyclerView asks for, so binding
        // reflects the latest diffed list.
        holder.bindItem(currentList[position], position, loadLocalImage)
    }

    override fun onViewRecycled(holder: MenuItemViewHolder) {
        // RecyclerView calls this when a holder goes back to the pool before being reused for
        // another item. The holder's itemRecycled hook runs after the base handling.
        super.onViewRecycled(holder)
        holder.itemRecycled()
    }

    // The view type is the id of the item's menu style
    override fun getItemViewType(position: Int): Int {
        // Every item must have a menu style, because a null menuStyle makes !! throw a
        // NullPointerException. The id returned here is what onCreateViewHolder later receives as
        // viewType.
        return currentList[position].menuStyle!!.id
    }
}
