/*
 * Runs one of several navigation actions chosen by an integer code, as a no-argument function that
 * can be passed wherever a () -> Unit callback is expected. Codes 0 and 2 open app deep links,
 * code 1 opens a voucher or login screen, and code 3 presses back. Code 4 relaunches the main
 * screen and finishes the current one, and any other code opens the nickname screen for a result.
 * Screen classes are looked up by route in SupportNavigator.map, and a missing route throws
 * IllegalArgumentException before any launch is attempted.
 */
package app.nav

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.analytics.Analytics
import app.asset.IntentFactory
import app.overlay.EventTracker
import app.support.SupportNavigator
import app.support.UserSession
import app.util3.ActivityStack
import app.util3.DeepLinkRouter

class NavigationAction(private val activity: Activity?, private val someInt: Int) : () -> Unit {
    override operator fun invoke() {
        // The local copy can be replaced in branch 1 by the activity on top of ActivityStack when
        // none was passed in.
        var activity = activity
        when (someInt) {
            0 -> {
                Analytics.track("clean", true)
                DeepLinkRouter.openGenieXLink(activity, "geniex://app/coin", "", -1)
                EventTracker.trackElementClick("me", "coin")
            }

            1 -> {
                // Logged-in users go to the redeem screen; everyone else is sent to login first.
                val route = if (UserSession.instance.loggedIn) "/gotti/redeem/code" else "/account/login"
                val ctx: Context = SupportNavigator.app
                val cls: Class<*> = SupportNavigator.map[route] ?: throw IllegalArgumentException("path not found")
                val intent = Intent(ctx, cls)
                try {
                    if (activity == null) {
                        activity = ActivityStack.instance().currentActivity()
                    }
                    if (activity == null) {
                        // This path starts from the SupportNavigator.app context rather than an
                        // activity, and Android requires FLAG_ACTIVITY_NEW_TASK to start an
                        // activity from a non-activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        ctx.startActivity(intent)
                    } else {
                        activity.startActivity(intent)
                    }
                } catch (_: Throwable) {
                }
                // Any exception from the launch is swallowed above, so this click is tracked even
                // if no screen opened.
                EventTracker.trackElementClick("me", "myvoucher")
            }

            2 -> {
                DeepLinkRouter.openGenieXLink(activity, "geniex://app/balance", "", -1)
                EventTracker.trackElementClick("me", "balance")
            }

            3 -> {
                // Codes 3, 4 and the default branch require a non-null activity, and throw
                // NullPointerException otherwise.
                activity!!.onBackPressed()
            }

            4 -> {
                val ctx: Context = SupportNavigator.app
                val cls: Class<*> = SupportNavigator.map["/app/main"] ?: throw IllegalArgumentException("path not found")
                // Builds the intent with a "page" extra of 0, plus a "command" extra with the
                // value "replacevsim", for the main screen.
                val intent = IntentFactory.createIntent(ctx, cls, "page", 0)
                intent.putExtra("command", "replacevsim")
                try {
                    activity!!.startActivity(intent)
                } catch (_: Throwable) {
                }
                // Runs even when startActivity failed and was swallowed, so the current screen
                // always closes on this path.
                activity!!.finish()
            }

            else -> {
                val ctx: Context = SupportNavigator.app
                val cls: Class<*> = SupportNavigator.map["/account/nick"] ?: throw IllegalArgumentException("path not found")
                val intent = Intent(ctx, cls)
                try {
                    // Request code 100 is what the calling activity receives in onActivityResult
                    // when the nickname screen returns.
                    activity!!.startActivityForResult(intent, 100)
                } catch (_: Throwable) {
                }
            }
        }
    }
}
