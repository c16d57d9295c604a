package extensions

import android.view.View
import app.ui.ext.dpToPixels as dpToPixelsProperty

/** dp to pixels with the system display density. */
fun dpToPixels(dp: Int): Float = dp.dpToPixelsProperty

fun dpToPixels(dp: Float): Float = dp.dpToPixelsProperty

fun dpToPx(dp: Float): Float = app.ui.ext.dpToPx(dp)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
