/*
 * Handles three callbacks from the redeem detail screen, chosen by kind. An active flag is stored,
 * tracked when true, and then the main screen opens on page 1. A load status shows or hides the
 * optional dialog. A redeem detail is tracked and its claim runs inside the view model's
 * launchSignIn.
 */
package app.points

import android.content.Intent
import app.overlay.EventTracker
import com.welnorix.geniex.advertise.point.RedeemDetailActivity
import com.welnorix.geniex.core.api.response.RedeemDetail
import core.Router
import app.asset.IntentFactory
import app.account2.LoadStatus
import app.points.RedeemTask.claim
import util.ActivityStack

class RedeemDetailClickHandler(
    val activity: RedeemDetailActivity,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // The main screen opens whether the flag is true or false; only the tracking event
                // depends on it.
                activity.isActive = obj as Boolean
                if (activity.isActive) {
                    EventTracker.instance.trackElementClick("RedeemDetail", "active")
                }
                val app = Router.app
                val target = Router.map["/app/main"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = IntentFactory.create(app, target, "page", 1)
                try {
                    // Without a foreground activity the application context needs a new task.
                    val context = ActivityStack.getInstance().currentContext()
                    if (context == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
            }
            1 -> {
                val status = obj as LoadStatus
                if (status.loading) {
                    activity.dialog?.show()
                } else {
                    activity.dialog?.dismiss()
                }
            }
            else -> {
                val detail = obj as RedeemDetail
                EventTracker.instance.trackElementClick("RedeemDetail", "claim")
                val viewModel = activity.viewModel()
                // The claim is wrapped in a lambda, so launchSignIn decides when, or whether, it
                // runs.
                viewModel.launchSignIn({ viewModel.claim(detail.id, RedeemDetailActions(activity, 2)) }, true)
            }
        }
    }
}
