package viewext

import android.view.View
import workmanager.setThrottledClickListener

/** A click listener that ignores a second tap that follows too soon (setThrottledClickListener). */
fun View.bind(onClick: (View) -> Unit) = setThrottledClickListener { onClick(it) }
