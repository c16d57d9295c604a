package app.pay

import android.content.Intent
import app.asset.IntentFactory
import app.support.SupportNavigator as Router
import app.util3.ActivityStack
import app.util3.exitPointExchange
import app.web.UrlBuilder as UrlUtils
import com.google.gson.Gson
import com.welnorix.velmevia.pay.PayActivity

/**
 * The pay page's actions of the merged lambda that the app builds (the other kinds stand in
 * PayActivityLambdaUnreached), handed to the pay page's state dialogs and coupon page: 6 opens the
 * main page to connect, with the notice link back to this payment; 7 closes the page; 8 puts the
 * keyboard away.
 */
class PayActivityLambda(
    private val activity: PayActivity,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            6 -> with(activity) {
                val param = LinkedHashMap<String, String>()
                // Only activity fields that are present become query parameters. LinkedHashMap
                // keeps them in insertion order.
                intent.getStringExtra("activityType")?.let { param["acType"] = it }
                activityId?.let { param["acId"] = it.toString() }
                val app = Router.app
                val cls = Router.routes["/app/main"] ?: throw IllegalArgumentException("path not found")
                // Opens the main page, which then follows the notice link back to the payment
                val intent = IntentFactory.create(app, cls, "page", 0)
                intent.putExtra("command", "start")
                intent.putExtra(
                    "notice",
                    UrlUtils.appendQuery(
                        "geniex://app/pay?skus=" + Gson().toJson(skuList) + "&from=" + defaultFrom,
                        param
                    )
                )
                intent.putExtra("noticeMode", 1)
                try {
                    val context = ActivityStack.getInstance().currentActivity()
                    // With no foreground activity, the application context starts the intent, and
                    // that requires FLAG_ACTIVITY_NEW_TASK.
                    if (context == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
                Unit
            }

            7 -> with(activity) { finish() }
            else -> with(activity) { exitPointExchange() }
        }
    }
}
