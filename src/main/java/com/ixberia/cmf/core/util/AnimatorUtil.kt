package com.ixberia.cmf.core.util

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Height animations for views that open and close in place.
 */
class AnimatorUtil {

    /** Grows the view from no height to the height its content wants, then leaves it wrapping. */
    fun expandToWrap(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        animateHeight(view, 0, view.measuredHeight, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Shrinks the view from its height to none. */
    fun collapse(view: View) {
        animateHeight(view, view.height, 0, 0)
    }

    private fun animateHeight(view: View, from: Int, to: Int, end: Int) {
        ValueAnimator.ofInt(from, to).apply {
            duration = DURATION_MILLIS
            addUpdateListener {
                view.layoutParams.height = if (it.animatedFraction == 1f) end else it.animatedValue as Int
                view.requestLayout()
            }
        }.start()
    }

    companion object {
        private const val DURATION_MILLIS = 200L
    }
}
