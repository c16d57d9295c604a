package ug

import android.view.View
import workmanager.setThrottledClickListener

/*
 * The shop and sign-in screens' click binding, under the names they call it by: a click listener
 * that ignores repeated taps (workmanager's throttled listener).
 */

/** Runs [action] on a click of this view. */
fun View.click(action: (View) -> Unit) = setThrottledClickListener { action(it) }

object ViewClickBinder {
    /** Runs [action] on a click of [view]. */
    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Unit) = view.setThrottledClickListener { action(it) }
}
