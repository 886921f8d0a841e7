/*
 * Converts dp to pixels by screen density, rounded: 10 dp at density 2.75 gives 28.
 */
package com.ixberia.cmf.android.ui.helper

import android.content.Context
import kotlin.math.roundToInt

object DimensionHelper {

    fun pxFromDp(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
