/*
 * Bundles PayActivity's lazy values and handlers into one function object whose behaviour is
 * picked by the kind code. Some branches read launch extras from the activity's intent; others
 * start a payment, reopen the payment page through the main screen, finish the activity or run
 * exitPointExchange. Branches that act rather than read return Unit, so each caller must cast the
 * result to the type its kind produces.
 */
package app.pay

import android.content.Intent
import app.asset.IntentFactory
import app.core.Router
import app.dispatch2.JsonParsers
import app.util3.ShopHeaderHelper
import app.url.UrlUtils
import app.util3.ActivityStack
import app.util3.exitPointExchange
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welnorix.velmevia.api.response.Sku
import com.welnorix.velmevia.pay.PayActivity

class PayActivityLambdaUnreached(
    private val activity: PayActivity,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> with(activity) {
                ShopHeaderHelper.create(this, "", 8)
            }
            1 -> with(activity) { intent.getStringExtra("from") }
            2 -> with(activity) { intent.getStringExtra("activityType") }
            // A missing activityId reads back as -1 and becomes null, so a stored id of -1 can't
            // be told apart from no id.
            3 -> with(activity) { intent.getLongExtra("activityId", -1).takeIf { it > -1 } }
            4 -> with(activity) {
                try {
                    // A missing or malformed skuList extra, or JSON that parses to null and trips
                    // the non-null assertion, ends in the catch and yields an empty list.
                    JsonParsers.parser()
                        .fromJson<List<Sku>>(
                            intent.getStringExtra("skuList"),
                            object : TypeToken<List<Sku>>() {}.type
                        )!!
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyList()
                }
            }

            5 -> with(activity) {
                // With no payment type selected the branch returns Unit at once and no payment is
                // started.
                val type = payTypeAdapter.selectedPayType() ?: return Unit
                val vm = viewModel
                vm.pay(
                    activityId,
                    activityType ?: "BUY",
                    type,
                    binding.emailInput.text.toString().trim(),
                )
                Unit
            }

            6 -> with(activity) {
                // Only the activity fields that are set go into the query, and LinkedHashMap keeps
                // acType ahead of acId.
                val param = LinkedHashMap<String, String>()
                activityType?.let { param["acType"] = it }
                activityId?.let { param["acId"] = it.toString() }
                val app = Router.app
                val cls = Router.routes["/app/main"] ?: throw IllegalArgumentException("path not found")
                // Opens the main page, which then follows the notice link back to the payment
                val intent = IntentFactory.create(app, cls, "page", 0)
                intent.putExtra("command", "start")
                intent.putExtra(
                    "notice",
                    UrlUtils.appendQuery(
                        "geniex://app/pay?skus=" + Gson().toJson(skuList) + "&from=" + from,
                        param
                    )
                )
                intent.putExtra("noticeMode", 1)
                try {
                    // With no foreground activity the intent needs FLAG_ACTIVITY_NEW_TASK to be
                    // started from the application context.
                    val context = ActivityStack.getInstance().currentActivity()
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
