package com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem

import android.view.View

import com.ixberia.cmf.android.databinding.RecyclerTransactionMenuItemBinding
import com.ixberia.cmf.android.ui.recycler.viewHolder.MenuItemViewHolder
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem

/**
 * A transaction names its booking in the title and carries its amount in the subtitle, which is
 * shown as the value at the row's end.
 */
class TransactionMenuItemViewHolder(
    private val binding: RecyclerTransactionMenuItemBinding,
    private val itemClickListener: View.OnClickListener?
) : MenuItemViewHolder(binding.root), View.OnClickListener {

    private lateinit var item: MenuItem

    override fun onClick(v: View?) {
        v?.tag = item
        itemClickListener?.onClick(v)
    }

    override fun bindItem(menuItem: MenuItem, position: Int, loadLocalImage: Boolean) {

        item = menuItem

        binding.recyclerTransactionMenuItemRoot.setOnClickListener(this)

        binding.recyclerTransactionMenuItemTitle.text = menuItem.title

        binding.recyclerTransactionMenuItemSubtitle.visibility = View.GONE

        binding.recyclerTransactionMenuItemValue.text = menuItem.subtitle
    }
}
