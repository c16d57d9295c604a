/*
 * Handles one click in one of five ways, chosen by the integer type, and casts the stored target
 * to the class that branch expects. Type 0 opens the route registered under
 * "/gotti/activity/universal" with a card's activity id. Type 1 presses back on a WebViewActivity.
 * Type 2 dismisses an AlertDialog and reports the close. Type 3 finishes the history activity. Any
 * other value handles a tap on a float point view in the points mall. Each cast uses `as`, so a
 * type paired with the wrong target throws ClassCastException only when the click happens.
 */
package app.activity2

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import com.welnorix.balance.history.BalanceHistroyActivity
import com.welnorix.geniex.advertise.point.widget.FloatPointLayout
import com.welnorix.geniex.advertise.point.widget.FloatPointView
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import com.welnorix.velmevia.main.WebViewActivity
import app.util3.ActivityStack
import app.overlay.EventTracker
import app.support.SupportNavigator
import app.support.UserSession
import app.points.PointMallFragment
import app.points2.IntegralSignInTask
import app.home2.CouponFetchCoroutine
import app.listener.FragmentFloatViewListener

class ActivityClickHandler(type: Int, target: Any) : View.OnClickListener {
    private val target: Any

    private val type: Int

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val target = target as ActivityCardItem
                val app = SupportNavigator.app
                // This lookup throws before the try below, so a missing route reaches the click
                // dispatcher uncaught.
                val routeClass = SupportNavigator.map["/gotti/activity/universal"]
                    ?: throw IllegalArgumentException("path not found")
                val iIntent = Intent(app, routeClass)
                // A card whose activity has no id sends 0L as activityId.
                iIntent.putExtra("activityId", target.detail.id ?: 0L)
                try {
                    // Any failure while starting the activity, including a missing current
                    // activity context path, is swallowed silently.
                    val context: Context? = ActivityStack.getInstance().currentActivity()
                    // Without a current activity, the application context starts it, which needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context == null) {
                        iIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(iIntent)
                    } else {
                        context.startActivity(iIntent)
                    }
                } catch (ignored: Throwable) {
                }
            }

            1 -> {
                val webViewActivity = target as WebViewActivity
                webViewActivity.onBackPressed()
            }

            2 -> {
                val dialog = target as AlertDialog
                try {
                    // A failing dismiss is ignored, so the close event below is still tracked.
                    dialog.dismiss()
                } catch (ignored: Exception) {
                }
                EventTracker.trackPopClick("Upgrade Download", "close")
            }

            3 -> {
                val historyActivity = target as BalanceHistroyActivity
                historyActivity.finish()
            }

            else -> {
                val layout = target as FloatPointLayout
                val listener = layout.floatViewClickListener
                // With no listener set on the layout, nothing happens at all, not even the reward
                // report.
                if (listener != null) {
                    val pointView = view as FloatPointView
                    // This expects the listener to be a FragmentFloatViewListener owned by a
                    // PointMallFragment; any other owner makes the cast throw.
                    val fragment = (listener as FragmentFloatViewListener).owner as PointMallFragment
                    if (UserSession.instance.isLoggedIn) {
                        val integralTask = pointView.integralTask
                        if (integralTask != null) {
                            val taskViewModel = fragment.taskViewModel
                            val refreshing = fragment.isRefreshing
                            if (integralTask is IntegralSignInTask) {
                                // A sign-in task starts the coupon fetch only while the fragment
                                // is not already refreshing, so repeated taps during a refresh
                                // launch nothing.
                                if (!refreshing) {
                                    taskViewModel.launch(CouponFetchCoroutine(taskViewModel, false, null, 1), true)
                                }
                            } else if (integralTask is TrafficConsumeResponse.Task) {
                                // Other task types pass the refreshing state on to the view
                                // model's own click handling.
                                taskViewModel.onTaskClick(integralTask, refreshing, false, true)
                            }
                            // The task message is shown for any non-null task, whatever its type.
                            fragment.showTaskMessage(integralTask)
                        }
                    } else {
                        // A logged-out tap goes to the login route instead of acting on the task.
                        val app = SupportNavigator.app
                        val routeClass = SupportNavigator.map["/account/login"]
                            ?: throw IllegalArgumentException("path not found")
                        val iIntent = Intent(app, routeClass)
                        // The context is tried in order: the fragment's context, then the current
                        // activity, then the application context with FLAG_ACTIVITY_NEW_TASK.
                        var context: Context? = fragment.context
                        try {
                            if (context == null) {
                                context = ActivityStack.getInstance().currentActivity()
                            }
                            if (context == null) {
                                iIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                app.startActivity(iIntent)
                            } else {
                                context.startActivity(iIntent)
                            }
                        } catch (ignored: Throwable) {
                        }
                    }
                    // This runs after either login branch, so even a logged-out tap on a task
                    // named "daily" is reported as "bubble_daily".
                    val integralTask2 = pointView.integralTask
                    if (integralTask2 != null) {
                        val name = integralTask2.getName()
                        if (name != null) {
                            EventTracker.reportReward("bubble_$name")
                        }
                    }
                }
            }
        }
    }

    /**
     * The constructor parameters are copied into the private fields here.
     */
    init {
        this.type = type
        this.target = target
    }
}
