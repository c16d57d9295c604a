package ui.ext

import android.view.View

/** This many dp in pixels on the system display, rounded to the nearest pixel. */
fun Int.toPx(): Int = app.util.dpToPx(this)

/** This many dp in pixels on the system display. */
fun Int.toPxFloat(): Float = app.util.dpToPx(this.toFloat())

/** This many dp in pixels on the system display. */
fun Float.dpToPx(): Float = app.util.dpToPx(this)

/** Takes the view out of the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** Shows the view (VISIBLE). */
fun View.show() {
    visibility = View.VISIBLE
}
