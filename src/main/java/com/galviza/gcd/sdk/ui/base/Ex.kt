package com.galviza.gcd.sdk.ui.base

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * View helpers shared by the SDK pages. Each takes a nullable view and does nothing for null.
 */
fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

/**
 * Visible when show is true, gone otherwise.
 */
fun View?.show(show: Boolean) {
    this?.visibility = if (show) View.VISIBLE else View.GONE
}

@JvmName("visibleOf")
fun visible(view: View?) = view.visible()

@JvmName("goneOf")
fun gone(view: View?) = view.gone()

/**
 * Focuses the view and opens the soft keyboard for it.
 */
fun View?.showKeyboard() {
    val view = this ?: return
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOf")
fun showKeyboard(view: View?) = view.showKeyboard()

fun runAction(action: () -> Any?) {
    action()
}
