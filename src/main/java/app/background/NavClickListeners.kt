package app.background

import android.content.Intent
import android.view.View
import app.overlay.EventTracker
import app.support.SupportNavigator
import app.util.ActivityStack

/**
 * The kinds of the merged click listener that the app builds (the wallet SDK's page kinds stand in
 * NavClickListenerUnreached): 0 and 1 consume the click (the point task sheet's content and the
 * reward dialog's root), 12 opens the login page from the shop's new-user zone.
 */
public class NavClickListener(
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            // Clicks in these cases are consumed without any action.
            0 -> {}
            1 -> {}
            12 -> {
                val context = SupportNavigator.app
                // An unregistered route throws here, outside the try, so the exception reaches the
                // click handler.
                val path = SupportNavigator.map["/account/login"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(context, path)
                try {
                    // Uses the current activity when there is one. Otherwise it starts from
                    // SupportNavigator.app with FLAG_ACTIVITY_NEW_TASK, which Android requires
                    // outside an activity.
                    ActivityStack.getInstance().currentActivity()?.startActivity(intent)
                        ?: run {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                } catch (_: Throwable) {
                }

                // Tracked even when the start fails, because start errors are swallowed above.
                EventTracker.trackElementClick("Shop", "newuserzone")
            }
            else -> error("NavClickListener: action $actionId is not built by the app")
        }
    }
}
