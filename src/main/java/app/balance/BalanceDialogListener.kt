/*
 * Handles a dialog button click by acting on the action code fixed at construction; the button
 * that was pressed is ignored. Depending on that code, the click records a tracking event, opens
 * the main screen with extras, opens the mall scheme link, or does nothing. Codes 1 to 3 look up
 * the main activity class in Router's map. They start it from the top activity when there is one,
 * and otherwise from the application context with a new-task flag.
 */
package app.balance

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import app.asset.IntentFactory
import app.core.ActivityStack
import app.core.SchemeLauncher
import app.overlay.EventTracker
import app.router.Router

/**
 * The action code picks the branch for every click on this listener, so one instance always
 * behaves the same way.
 */
class BalanceDialogListener(@JvmField val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                // Code 0 only records the "later" choice and starts nothing.
                EventTracker.track("Balance_termpop", "later")
            }

            1 -> {
                val app: Context = Router.app
                // The route lookup sits outside the try block, so a missing "/app/main" entry
                // throws out of onClick instead of being swallowed.
                val target = Router.map["/app/main"] as Class<*>?
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, target)
                // CLEAR_TOP together with SINGLE_TOP brings an existing main activity forward and
                // hands it the new extras, rather than stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("page", 0)
                intent.putExtra("inner", true)
                intent.putExtra("command", "start")
                // Any Throwable raised while starting the activity is caught and dropped, so the
                // click then has no visible effect.
                try {
                    val context = ActivityStack.getInstance().topActivity()
                    if (context == null) {
                        // Starting an activity from a context that is not an activity requires
                        // NEW_TASK, so the flag is added only on this application-context path.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
            }

            2 -> {
                val app = Router.app
                val target = Router.map["/app/main"] as Class<*>?
                    ?: throw IllegalArgumentException("path not found")
                // Codes 2 and 3 build the same intent through IntentFactory with page 1 and no
                // extra flags before launch.
                val intent = IntentFactory.create(app, target, "page", 1)
                try {
                    val context = ActivityStack.getInstance().topActivity()
                    if (context == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
            }

            3 -> {
                val app = Router.app
                val target = Router.map["/app/main"] as Class<*>?
                    ?: throw IllegalArgumentException("path not found")
                val intent = IntentFactory.create(app, target, "page", 1)
                try {
                    val context = ActivityStack.getInstance().topActivity()
                    if (context == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
            }

            // Code 4 is accepted and does nothing.
            4 -> {
            }

            5 -> {
                // The current top activity is passed even when it is null.
                SchemeLauncher.open(ActivityStack.getInstance().topActivity(),
                    "geniex://app/mall",
                    "",
                    -1)
            }

            else -> {
                // Every other code, including negative ones, records a captcha close event.
                EventTracker.track("SignIn Captcha", "close")
            }
        }
    }
}
