package com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem

import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.helper.enums.EnumToIconHelper
import com.ixberia.cmf.android.ui.recycler.viewHolder.MenuItemViewHolder
import com.ixberia.cmf.android.util.AbstractImageLoader
import com.ixberia.cmf.android.util.ImageLoader
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.enums.content.ImageSize

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CardBannerMenuItemViewHolder(
        itemView: View,
        private val itemClickListener: View.OnClickListener?,
) : MenuItemViewHolder(itemView), View.OnClickListener {

    private lateinit var item: MenuItem

    private var view: View = itemView

    override fun onClick(v: View?) {
        v?.tag = item
        itemClickListener?.onClick(v)
    }

    override fun bindItem(menuItem: MenuItem, position: Int, loadLocalImage: Boolean) {

        item = menuItem

        // The scroll view takes one child: a row for this item's icon chips and badge
        val iconRow = LinearLayout(view.context)
        view.findViewById<HorizontalScrollView>(R.id.recycler_card_banner_menu_item_icons_layout).run {
            removeAllViews()
            addView(iconRow)
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        view.findViewById<MaterialCardView>(R.id.recycler_card_banner_menu_item_card).setOnClickListener(this)

        val title = view.findViewById<TextView>(R.id.recycler_card_banner_menu_item_title)

        title.text = menuItem.title

        val subtitle = view.findViewById<TextView>(R.id.recycler_card_banner_menu_item_subtitle)

        if (menuItem.subtitle.isNullOrEmpty()) {
            subtitle.visibility = View.GONE
        } else {
            subtitle.visibility = View.VISIBLE
            @Suppress("DEPRECATION") subtitle.text = Html.fromHtml(menuItem.subtitle, Html.FROM_HTML_MODE_COMPACT)
        }

        val iconView = view.findViewById<HorizontalScrollView>(R.id.recycler_card_banner_menu_item_icons_layout)

        if ((menuItem.icons.isNullOrEmpty()) && iconRow.childCount == 0) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE

            menuItem.icons?.forEach { enum ->

                val chip = Chip(view.context)
                chip.chipIcon = ResourcesCompat.getDrawable(view.resources, EnumToIconHelper.getIconForEnum(enum), null)
                chip.chipBackgroundColor = ResourcesCompat.getColorStateList(view.resources, R.color.colorPrimary, null)

                iconRow.addView(chip)
            }
        }

        val image = view.findViewById<ImageView>(R.id.recycler_card_banner_menu_item_image)

        menuItem.image?.let {

            image.visibility = View.VISIBLE
            val imageLoader: AbstractImageLoader = ImageLoader()
            imageLoader.loadImage(view.context, image, it.getUrlForDimension(
                    ImageSize.w250)
            )

        } ?: run {
            image.visibility = View.GONE
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(badgeMap: MutableMap<String?, Long>) {

        // The badge goes in the icon row: only an earlier badge is replaced.
        val layout = view.findViewById<HorizontalScrollView>(R.id.recycler_card_banner_menu_item_icons_layout)
        val row = layout.getChildAt(0) as LinearLayout
        row.findViewWithTag<View>(BADGE_TAG)?.let { row.removeView(it) }

        if ((badgeMap.getOrDefault(item.containerLink.referenceContainerId, 0L) > 0L)) {

            layout.visibility = View.VISIBLE

            val chip = Chip(view.context)

            chip.setChipMinHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, itemView.context.resources.displayMetrics))
            chip.setChipEndPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, itemView.context.resources.displayMetrics))
            chip.setChipStartPadding(0f)

            chip.text = badgeMap[item.containerLink.referenceContainerId].toString()
            chip.chipBackgroundColor = view.context.getColorStateList(R.color.colorRed)
            chip.tag = BADGE_TAG

            row.addView(chip)
        } else if (row.childCount == 0) {
            layout.visibility = View.GONE
        }
    }

    override fun itemRecycled() {
        super.itemRecycled()

        EventBus.getDefault().unregister(this)
    }

    companion object {
        val TAG: String = CardBannerMenuItemViewHolder::class.java.simpleName
    }
}
