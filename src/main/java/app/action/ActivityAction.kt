package app.action

import app.util3.DeepLinkRouter
import com.welnorix.geniex.stats.NetStatsActivity

/**
 * The pages' click actions of a merged group, picked by [kind]: 3 is the data-usage page's "earn more coins"
 * banner, which opens the coin tasks (the app's pointList link; signed out, the log-in page).
 */
class ActivityAction(private val kind: Int, private val activity: Any?) : () -> Unit {

    override fun invoke() {
        when (kind) {
            3 -> DeepLinkRouter.openDeepLink(activity as NetStatsActivity, "geniex://app/pointList", "", -1)
            else -> throw IllegalArgumentException("ActivityAction kind $kind is not built by the app")
        }
    }
}
