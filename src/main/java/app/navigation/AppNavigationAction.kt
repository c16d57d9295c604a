package app.navigation

import android.content.Intent
import app.overlay.EventTracker
import app.util3.ShopHeaderHelper
import app.support.SupportNavigator

/**
 * The kind of the merged navigation action that the app builds (the others stand in
 * NavigationActionUnreached): kind 0, the shop header's promotions icon, opens the promotion list.
 */
class NavigationAction(val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // 创建 Intent
                val app = SupportNavigator.app
                val targetClass = SupportNavigator.map["/gotti/activity/list"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, targetClass)
                try {
                    // Without a current activity, the start goes through the app context, which
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    val activity = ShopHeaderHelper.getInstance().currentActivity()
                    if (activity == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        activity.startActivity(intent)
                    }
                } catch (tr: Throwable) {
                    // Launch failures are ignored
                }

                // Tracked even when the launch failed, because launch errors are swallowed above.
                EventTracker.trackElementClick("Shop", "promo")
            }
            else -> throw IllegalArgumentException("NavigationAction kind $kind is not built by the app")
        }
    }
}
