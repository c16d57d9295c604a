package app.ui.ext

import android.content.res.Resources
import android.view.View

private val density: Float get() = Resources.getSystem().displayMetrics.density

/** dp to pixels with the system display density. */
val Int.dpToPixels: Float get() = this * density

val Float.dpToPixels: Float get() = this * density

val Int.floatDpToPixels: Float get() = this * density

val Int.intDpToPixels: Int get() = (this * density + 0.5f).toInt()

fun dpToPx(dp: Float): Float = dp * density

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}
