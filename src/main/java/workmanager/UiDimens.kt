package workmanager

import android.content.res.Resources
import android.view.View

/*
 * Plain dp-to-pixel conversions and view helpers that this package's callers import from it.
 */

private val density: Float get() = Resources.getSystem().displayMetrics.density

fun dpToPx(dp: Float): Float = dp * density

fun dpToPxInt(dp: Int): Int = (dp * density + 0.5f).toInt()

fun dpToPxFloat(dp: Int): Float = dp * density

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** A click listener behind the 600 ms click throttle (isRapidClick) of this package. */
fun View.throttledActionClick(action: (View) -> Unit) {
    setThrottledClickListener { action(it) }
}
