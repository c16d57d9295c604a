package app.util

import android.content.res.Resources
import android.util.TypedValue

/** dp to pixels on the system display, rounded to the nearest pixel. */
fun dpToPx(dp: Int): Int = Math.round(dpToPx(dp.toFloat()))

fun dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

/** This many dp in whole pixels (dpToPx). */
val Int.dpToPixels: Int get() = dpToPx(this)
