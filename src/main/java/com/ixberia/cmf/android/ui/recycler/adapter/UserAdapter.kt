/*
 * Shows User objects in a RecyclerView with a single layout and holder type, so viewType is
 * ignored. ListAdapter diffs submitted lists with UserDiffCallback, and binding reads each user
 * from currentList.
 */
package com.ixberia.cmf.android.ui.recycler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.recycler.adapter.diff.impl.UserDiffCallback
import com.ixberia.cmf.android.ui.recycler.viewHolder.UserViewHolder
import com.ixberia.cmf.mp.model.content.user.User

class UserAdapter(
        private val clickListener: View.OnClickListener
) : ListAdapter<User, UserViewHolder>(UserDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_user_item, parent, false)
        // The listener is non-null here, and every holder shares the same instance.
        return UserViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)
    }
}
