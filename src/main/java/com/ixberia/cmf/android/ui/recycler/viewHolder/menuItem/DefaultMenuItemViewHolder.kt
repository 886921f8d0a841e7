package com.ixberia.cmf.android.ui.recycler.viewHolder.menuItem

import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.chip.Chip
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.helper.DimensionHelper
import com.ixberia.cmf.android.ui.helper.enums.EnumToIconHelper
import com.ixberia.cmf.android.ui.recycler.viewHolder.MenuItemViewHolder
import com.ixberia.cmf.android.util.AbstractImageLoader
import com.ixberia.cmf.android.util.ImageLoader
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.enums.content.ImageSize

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DefaultMenuItemViewHolder(
        itemView: View, private val itemClickListener: View.OnClickListener?
): MenuItemViewHolder(itemView), View.OnClickListener {

    private lateinit var item: MenuItem

    private var view: View = itemView

    override fun onClick(v: View?) {
        v?.tag = item
        itemClickListener?.onClick(v)
    }

    override fun bindItem(menuItem: MenuItem, position: Int, loadLocalImage: Boolean) {

        item = menuItem

        // Icons and badge of an earlier item go before this item's are added
        view.findViewById<LinearLayout>(R.id.recycler_default_menu_item_icon_layout_2).removeAllViews()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Assign Menu Item index
        menuItem.listIndex = position

        // Prepare Menu Item image
        val image = view.findViewById<ShapeableImageView>(R.id.recycler_default_menu_item_image)
        menuItem.image?.let {

            image.visibility = View.VISIBLE

            val imageLoader: AbstractImageLoader = ImageLoader()
            imageLoader.loadImage(
                view.context,
                image,
                it.getUrlForDimension(ImageSize.w250)
            )
        } ?: if (loadLocalImage){

            image.visibility = View.VISIBLE
            image.setImageResource(R.drawable.placeholder_image)

        }else {

            image.visibility = View.GONE
        }

        // Prepare icon row
        val icons = view.findViewById<LinearLayout>(R.id.recycler_default_menu_item_icon_layout_2)

        if ((menuItem.icons.isNullOrEmpty()) && icons.childCount == 0) {
            icons.visibility = View.GONE
        }
        else {
            icons.visibility = View.VISIBLE

            menuItem.icons?.forEach { enum ->

                val icon = ShapeableImageView(view.context)
                icon.shapeAppearanceModel = ShapeAppearanceModel().toBuilder().setAllCornerSizes(0.5f).build()
                icon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                                view.resources, EnumToIconHelper.getIconForEnum(enum), null))

                icons.addView(icon)

                val space = Space(view.context)
                space.layoutParams = ViewGroup.LayoutParams(DimensionHelper.pxFromDp(view.context, 4),
                        ViewGroup.LayoutParams.MATCH_PARENT)

                icons.addView(space)
            }
        }


        // Add on click listener
        val constraintLayout = view.findViewById<ConstraintLayout>(R.id.recycler_default_menu_item_root)
        constraintLayout.setOnClickListener(this)

        // Prepare title
        val title = view.findViewById<TextView>(R.id.recycler_default_menu_item_title)

        @Suppress("DEPRECATION") title.text = Html.fromHtml(menuItem.title!!, Html.FROM_HTML_MODE_COMPACT)

        val subtitle = view.findViewById<TextView>(R.id.recycler_default_menu_item_subtitle)

        if (menuItem.subtitle.isNullOrEmpty()) {

            subtitle.visibility = View.GONE
        } else {

            subtitle.visibility = View.VISIBLE
            @Suppress("DEPRECATION") subtitle.text = Html.fromHtml(menuItem.subtitle, Html.FROM_HTML_MODE_COMPACT)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(badgeMap: MutableMap<String?, Long>) {

        // The row also holds the item's icons: only an earlier badge is replaced.
        val layout = view.findViewById<LinearLayout>(R.id.recycler_default_menu_item_icon_layout_2)
        layout.findViewWithTag<View>(BADGE_TAG)?.let { layout.removeView(it) }

        if (badgeMap.getOrDefault(item.containerLink.referenceContainerId, 0L) > 0L){

            layout.visibility = View.VISIBLE

            val chip = Chip(view.context)
            chip.setChipMinHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, itemView.context.resources.displayMetrics))
            chip.setChipEndPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, itemView.context.resources.displayMetrics))
            chip.setChipStartPadding(0f)
            chip.text = badgeMap[item.containerLink.referenceContainerId].toString()
            chip.setTextColor(itemView.context.getColor(R.color.white))
            chip.chipBackgroundColor = view.context.getColorStateList(R.color.colorRed)
            chip.tag = BADGE_TAG

            layout.addView(chip)
        } else if (layout.childCount == 0) {
            layout.visibility = View.GONE
        }
    }

    override fun itemRecycled() {
        super.itemRecycled()

        EventBus.getDefault().unregister(this)
    }
}
