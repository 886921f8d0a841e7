/*
 * Maps a container type to the text of the empty state: menu and user overview containers share
 * one text, chat containers have their own, and every other type gets the general one.
 */
package com.ixberia.cmf.android.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixberia.cmf.android.R
import com.ixberia.cmf.mp.model.enums.content.ContainerType

/**
 * Shown in place of a container's content while it has none; the text says what is missing.
 */
class EmptinessOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    fun setContainerType(containerType: ContainerType) {
        // Call only after the layout is inflated into this view; until then the lookup is null and
        // the !! throws.
        findViewById<TextView>(R.id.emptiness_overlay_text_view)!!.setText(
            when (containerType) {
                ContainerType.DTOMenuContainer, ContainerType.DTOUserOverviewContainer -> R.string.emptiness_overlay_text_entries
                ContainerType.DTOChatContainer -> R.string.emptiness_overlay_text_chats
                else -> R.string.emptiness_overlay_text
            }
        )
    }
}
