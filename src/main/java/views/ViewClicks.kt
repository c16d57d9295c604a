package views

import android.view.View

/** Runs [block] on each tap of the view. */
fun View.onClick(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

/** The same tap handler under the name the popup ad uses. */
fun View.bind(block: (View) -> Unit) = onClick(block)

/** Takes the view out of the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}
