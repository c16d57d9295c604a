/*
 * Returns one of three results for ActivityListActivity, chosen by caseIndex: a loading dialog,
 * navigation to the screen registered under "/app/main" in SupportNavigator.map, or a new
 * RewardStageTaskView set up for the list. Navigation uses SINGLE_TOP and CLEAR_TOP, so an
 * existing instance of that screen is reused and the activities above it are finished.
 */
package app.activity

import android.content.Intent
import app.util.intDpToPixels
import app.support.SupportNavigator
import app.core2.DelegatingHolder
import com.welnorix.velmevia.activities.ActivityListActivity
import com.welnorix.velmevia.widget.RewardStageTaskView
import workmanager.UiUtils

class LaunchMainActionUnreached(private val activity: ActivityListActivity, private val caseIndex: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                UiUtils.createLoadingDialog(activity)
            }

            1 -> {
                // Online, the screen opens with page 2; otherwise it opens with page 0 plus a
                // "command" extra of "start".
                if (activity.isOnline()) {
                    val app = SupportNavigator.app
                    val target = SupportNavigator.map["/app/main"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("page", 2)
                    runCatching { activity.startActivity(intent) }
                } else {
                    val app = SupportNavigator.app
                    val target = SupportNavigator.map["/app/main"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("command", "start")
                    intent.putExtra("page", 0)
                    runCatching { activity.startActivity(intent) }
                }
                Unit
            }

            else -> RewardStageTaskView(activity).apply {
                // The view gets 16dp of padding at start and end and none at top or bottom.
                setPaddingRelative(intDpToPixels(16), 0, intDpToPixels(16), 0)
                setActionListener(DelegatingHolder(17, activity))
            }

        }
    }
}
