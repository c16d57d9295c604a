package ui

import android.view.View
import android.widget.TextView
import workmanager.getStatusBarHeight
import workmanager.highlightKeywords
import workmanager.setThrottledClickListener

/** Click listeners that ignore a second tap that follows too soon, as setThrottledClickListener. */
fun View.bindClick(onClick: (View) -> Unit) = setThrottledClickListener { onClick(it) }

fun View.noDoubleClick(onClick: (View) -> Unit) = setThrottledClickListener { onClick(it) }

fun View.onSingleClick(onClick: (View) -> Unit) = setThrottledClickListener { onClick(it) }

fun View.onClick(onClick: (View) -> Unit) = setThrottledClickListener { onClick(it) }

fun View.setClickListenerWithAutoDisable(onClick: (View) -> Unit) = setThrottledClickListener { onClick(it) }

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Spans the first occurrence of each keyword with every span of [spans]. */
fun TextView.highlight(keywords: List<String>, spans: List<Any>) = highlightKeywords(keywords, spans)

/** Height of the status bar in pixels. */
fun statusBarHeight(): Float = getStatusBarHeight()
