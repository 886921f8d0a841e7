package com.ixberia.cmf.android.ui.recycler.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem

open class MenuItemViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    open fun bindItem(menuItem: MenuItem, position: Int, loadLocalImage: Boolean = false) {

    }

    open fun itemRecycled() {}

    companion object {
        /** Tags the unread badge chip that a holder adds beside its item's icons. */
        const val BADGE_TAG = "badge"
    }
}
