package app.util

import android.view.View

/** dp to whole pixels on the system display. */
fun intDpToPixels(dp: Int): Int = dpToPx(dp)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** dp to pixel conversion for Java-style callers. */
object SizeUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = app.util.dpToPx(dp)
}
