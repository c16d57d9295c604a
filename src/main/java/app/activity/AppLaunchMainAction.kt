package app.activity

import android.content.Intent
import app.support.SupportNavigator
import com.welnorix.velmevia.activities.ActivityListActivity

/**
 * The action of the merged group that the app builds (the others stand in
 * LaunchMainActionUnreached): caseIndex 1, the empty promotions page's button, opens the shop tab
 * of the main screen, or the home tab with the connect command while offline.
 */
class LaunchMainAction(private val activity: ActivityListActivity, private val caseIndex: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (caseIndex) {
            1 -> {
                if (activity.isOnline()) {
                    val app = SupportNavigator.app
                    // A missing route throws here, outside the runCatching that only wraps
                    // startActivity.
                    val target = SupportNavigator.map["/app/main"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    // SINGLE_TOP with CLEAR_TOP reuses a running main activity and clears
                    // everything above it instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("page", 2)
                    runCatching { activity.startActivity(intent) }
                } else {
                    val app = SupportNavigator.app
                    val target = SupportNavigator.map["/app/main"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // The offline path also sends command "start" and opens page 0 instead of page
                    // 2.
                    intent.putExtra("command", "start")
                    intent.putExtra("page", 0)
                    runCatching { activity.startActivity(intent) }
                }
                Unit
            }

            else -> throw IllegalArgumentException("LaunchMainAction: case $caseIndex is not built by the app")
        }
    }
}
