package app.ui.click

import android.view.View
import workmanager.setThrottledClickListener

/** Clicks on this view run [onClick]; a second tap that follows too soon is ignored. */
fun View.onClick(onClick: (View) -> Unit) = setThrottledClickListener { onClick(it) }
