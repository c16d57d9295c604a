package app.launch

import android.widget.LinearLayout
import com.welnorix.geniex.LaunchActivity

/** Adds the launch screen's logo views on a later pass of the layout's message queue. */
class LogoViewsRunnable(
    private val activity: LaunchActivity,
    private val layout: LinearLayout,
    private val startupPending: Boolean,
) : Runnable {
    override fun run() {
        activity.addLogoViews(layout, startupPending)
    }
}
