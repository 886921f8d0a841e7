package com.ixberia.cmf.android.ui.recycler.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.util.ImageLoader
import com.ixberia.cmf.mp.model.content.user.User
import com.ixberia.cmf.mp.model.enums.content.ImageSize

class UserViewHolder(itemView: View, private val itemClickListener: View.OnClickListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    lateinit var user: User

    override fun onClick(v: View?) {
        v?.tag = this.user
        this.itemClickListener.onClick(v)
    }

    fun bind(user: User) {
        this.user = user
        val userImage = itemView.findViewById<ImageView>(R.id.user_adapter_image_view)
        val name = itemView.findViewById<TextView>(R.id.user_adapter_name_view)
        name.text = user.name
        val profileImage = user.profileImage
        if (profileImage != null) {
            val imageLoader = ImageLoader()
            imageLoader.loadImage(
                context = itemView.context,
                view = userImage,
                url = profileImage.getUrlForDimension(ImageSize.w250)
            )
        } else {
            userImage.setImageResource(R.drawable.placeholder_image)
        }
        this.itemView.setOnClickListener(this)
    }

}
