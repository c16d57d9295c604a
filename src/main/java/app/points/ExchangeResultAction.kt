/*
 * Runs one result-screen action, chosen by kind. A kind of 0 just closes the screen. A kind of 1
 * opens the "/app/main" route and then closes the screen. Any other value opens customer service.
 */
package app.points

import android.content.Intent
import app.asset.IntentFactory
import app.support.SupportNavigator
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.advertise.point.PointExchangeResultActivity

internal class ExchangeResultAction(
    private val activity: PointExchangeResultActivity,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                val context = SupportNavigator.app
                val mapping = SupportNavigator.map
                val uri = "/app/main"
                // This throw happens before the try, so an unmapped route escapes and the screen
                // is not finished.
                val destination = mapping[uri]
                    ?: throw IllegalArgumentException("path not found")
                val intent = IntentFactory.createIntent(context, destination, "page", 1)
                try {
                    val activityContext = ShopHeaderHelper.getInstance().currentActivity()
                    // With no current activity, the start comes from the application context, and
                    // that needs FLAG_ACTIVITY_NEW_TASK.
                    if (activityContext == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } else {
                        activityContext.startActivity(intent)
                    }
                } catch (e: Throwable) {
                    // Navigation failures are ignored; the screen is closed anyway.
                }
                // Runs even when the navigation threw.
                activity.finish()
            }
            else -> SupportNavigator.openCustomerService(activity, "help", null, null)
        }
    }
}
