/*
 * Performs one of several unrelated actions chosen by kind. Kinds 0 and 8 look up a route and
 * start it from the current activity, or from the application when there is none, with launch
 * errors swallowed. Other kinds return a new IO coroutine scope, a PushStore query result, null,
 * or an object from w1 or y1, and kind 3 always throws. Kinds 0, 8 and 9 return Unit.
 */
package app.navigation

import android.content.Intent
import app.overlay.EventTracker
import app.util3.PushStore
import app.util3.ShopHeaderHelper
import app.support.SupportNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class NavigationActionUnreached(val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // 创建 Intent
                val app = SupportNavigator.app
                // A missing route throws before the try, so that error reaches the caller.
                val targetClass = SupportNavigator.map["/gotti/activity/list"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, targetClass)
                try {
                    val activity = ShopHeaderHelper.getInstance().currentActivity()
                    if (activity == null) {
                        // Starting an activity from the application context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        activity.startActivity(intent)
                    }
                } catch (tr: Throwable) {
                    // Launch failures are ignored
                }

                // This is tracked even when the launch failed, since that error is swallowed
                // above.
                EventTracker.trackElementClick("Shop", "promo")
            }

            1 -> {
                // Each call builds a fresh scope that the caller must cancel, and with
                // SupervisorJob one failing child does not cancel the others.
                return CoroutineScope(Dispatchers.IO + SupervisorJob())
            }

            2 -> {
                return w1.a_2.a
            }

            3 -> {
                throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            }

            4 -> {
                return y1.d_2(LinkedHashMap())
            }

            5 -> {
                return null
            }

            6 -> {
                return PushStore.dao().latestStatus()
            }

            7 -> {
                return PushStore.dao().unreadCount()
            }

            8 -> {
                val app = SupportNavigator.app
                val targetClass = SupportNavigator.map["/app/main"]
                    ?: throw IllegalArgumentException("path not found")
                var intent = Intent(app, targetClass)
                // If the main screen is already in the task, the screens above it are closed and
                // the existing instance gets this intent, with page 0 and command start, instead
                // of being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("page", 0)
                intent.putExtra("command", "start")
                try {
                    val activity = ShopHeaderHelper.getInstance().currentActivity()
                    if (activity == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else activity.startActivity(intent)
                } catch (tr: Throwable) {
                    // Launch failures are ignored
                }
            }

            9 -> {
            }

            10 -> {
                // This is the same query as kind 6.
                return PushStore.dao().latestStatus()
            }

            else -> {
                // Any kind above 10, or any negative kind, reads readCount.
                return PushStore.dao().readCount()
            }
        }

        return Unit
    }
}
