package com.ixberia.cmf.android.ui.recycler.viewHolder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.google.android.material.imageview.ShapeableImageView
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.util.ImageLoader
import com.ixberia.cmf.mp.toSimpleDateString
import com.ixberia.cmf.mp.toTimeString
import com.ixberia.cmf.mp.model.content.chat.ChatRoom
import com.ixberia.cmf.mp.model.enums.content.ImageSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatRoomViewHolder(
    itemView: View,
    private val clickListener: View.OnClickListener
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    companion object{
        val TAG = "ChatRoomViewHolder"
    }

    lateinit var item: ChatRoom

    fun bindItem(item: ChatRoom){
        this.item = item
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        itemView.setOnClickListener(this)
        val chatRoomName = itemView.findViewById<TextView>(R.id.chat_room_name_view)
        val chatRoomType = itemView.findViewById<TextView>(R.id.chat_room_type_view)
        val chatRoomLastChange = itemView.findViewById<TextView>(R.id.chat_room_last_change_view)
        val chatRoomLatestMessagePreview = itemView.findViewById<TextView>(R.id.chat_room_latest_message_preview)
        val chatRoomImageView = itemView.findViewById<ShapeableImageView>(R.id.chat_room_image_view)
        if (item.image != null) {
            val imageLoader = ImageLoader()
            imageLoader.loadImage(
                context = itemView.context,
                view = chatRoomImageView,
                url = item.image!!.getUrlForDimension(ImageSize.w250)
            )
        } else {
            GlobalScope.launch (Dispatchers.Main) {
                Glide.with(itemView.context)
                    .load(R.drawable.placeholder_image)
                    .into(chatRoomImageView)
            }
        }

        chatRoomName.text = item.name
        if (item.subtitle != null) {
            chatRoomType.text = item.subtitle
        } else {
            chatRoomType.text = item.type.getHumanReadable()
        }
        val styledText = HtmlCompat.fromHtml(item.latestMessagePreview, HtmlCompat.FROM_HTML_MODE_COMPACT)
        chatRoomLatestMessagePreview.text = styledText
        chatRoomLastChange.text = item.lastUpdated?.let { it.dateTime.toTimeString + " " + it.dateTime.date.toSimpleDateString }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(badgeMap: Map<String, Long>){
        val key = "chatRoom:" + this.item.id
        val chatRoomBadgeBack = itemView.findViewById<ShapeableImageView>(R.id.chat_room_image_background_view)
        val chatRoomBadgeLayout = itemView.findViewById<ConstraintLayout>(R.id.chat_room_badge_layout)
        val chatRoomBadge = itemView.findViewById<Chip>(R.id.chat_room_chip)
        if (badgeMap.getOrDefault(key, 0L) > 0L) {
            chatRoomBadgeLayout.visibility = View.VISIBLE
            chatRoomBadgeBack.visibility = View.VISIBLE
            chatRoomBadge.text = badgeMap[key].toString()
        } else {
            chatRoomBadgeLayout.visibility = View.GONE
            chatRoomBadgeBack.visibility = View.GONE
        }

    }

    override fun onClick(v: View?) {
        v?.tag = this.item
        this.clickListener.onClick(v)
    }

    fun itemRecycled() {
        EventBus.getDefault().unregister(this)
    }

}
