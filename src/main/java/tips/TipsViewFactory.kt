package tips

import android.content.Context
import android.view.View

/** The look of a custom toast: the view the toast shows (the watch-ad flow's reward tips). */
interface TipsViewFactory {
    fun createView(context: Context): View
}
