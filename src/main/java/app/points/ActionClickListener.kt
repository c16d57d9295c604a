/*
 * Handles taps on the point mall's header actions, choosing behaviour by the actionType fixed at
 * construction. Type 0 and any other value open the point list for a logged-in user and the login
 * screen otherwise, but only after NetworkDialogs.check accepts the fragment's activity. Type 1
 * only shows the fragment's task dialog. Each branch ends by tracking its own event name, even
 * when the network check fails and nothing is launched.
 */
package app.points

import android.content.Intent
import android.view.View
import app.overlay.EventTracker
import app.support.SupportNavigator
import app.support.UserSession
import app.asset.IntentFactory
import util.ActivityStack
import app.util3.NetworkDialogs

class ActionClickListener(
    val fragment: PointMallFragment,
    val actionType: Int,
) : View.OnClickListener {

    /**
     * Branch 0 and the else branch differ only in the intent: branch 0 uses a plain Intent, while
     * the else branch builds it through IntentFactory with a page extra of 1.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                val activity = fragment.activity
                if (activity != null && NetworkDialogs.check(activity, 3)) {
                    val routePath = if (UserSession.current.isLoggedIn) {
                        "/Advertise/point/list"
                    } else {
                        "/account/login"
                    }
                    val app = SupportNavigator.app
                    // An unregistered route throws here, outside the try, so unlike a failed
                    // launch it propagates to the click dispatcher.
                    val target = SupportNavigator.map[routePath]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    // The launch prefers the fragment's context and then the top activity; when
                    // both are null, the application context starts the intent.
                    var context = fragment.context
                    try {
                        if (context == null) {
                            context = ActivityStack.getInstance().topActivity()
                        }
                        // without an activity context the launch needs a new task
                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (e: Throwable) {
                    }
                }
                EventTracker.track("coinsdetail")
            }
            1 -> {
                // With no task dialog set, nothing is shown, but the event is still tracked.
                fragment.taskDialog?.show()
                EventTracker.track("getcoins")
            }
            else -> {
                val activity = fragment.activity
                if (activity != null && NetworkDialogs.check(activity, 3)) {
                    val routePath = if (UserSession.current.isLoggedIn) {
                        "/Advertise/point/list"
                    } else {
                        "/account/login"
                    }
                    val app = SupportNavigator.app
                    val target = SupportNavigator.map[routePath]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = IntentFactory.create(app, target, "page", 1)
                    var context = fragment.context
                    try {
                        if (context == null) {
                            context = ActivityStack.getInstance().topActivity()
                        }
                        // without an activity context the launch needs a new task
                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (e: Throwable) {
                    }
                }
                EventTracker.track("mycoin")
            }
        }

    }
}
