package navigation

import adapter.CouponListener
import android.content.Intent
import app.bridge.NavigationBridge
import app.pay.LoadMallPopContinuation
import app.pay.PayError
import app.pay.PayResultAction
import app.support.SupportNavigator
import com.welnorix.velmevia.api.response.OrderInfo
import com.welnorix.velmevia.pay.PayResultActivity

/**
 * Where the pay result page leads: the unfreeze page of a frozen balance, the page's buttons
 * (PayResultAction: buy again, pay again, the order's detail), and out of the page when its query
 * failed for good.
 */
class Navigator(private val activity: PayResultActivity) {

    /** The order the page is about, once loaded (buying it again needs it). */
    var orderInfo: OrderInfo? = null
        private set

    val buyAgain: () -> Unit = { PayResultAction(activity, 0)() }

    val payAgain: () -> Unit = { PayResultAction(activity, 1)() }

    val orderDetail: () -> Unit = { PayResultAction(activity, 2)() }

    /** The listener of the success page's reward task. */
    val couponListener: CouponListener = NavigationBridge(activity)

    /** The unfreeze page of the frozen balance. */
    fun toUnfreeze() {
        val target = SupportNavigator.map["/balance/unfreeze"] ?: throw IllegalArgumentException("path not found")
        try {
            activity.startActivity(Intent(activity, target))
        } catch (_: Throwable) {
        }
    }

    /** A new content of the page: a [PayError] (the query failed for good) closes the page. */
    fun handleResult(result: LoadMallPopContinuation?) {
        if (result is PayError) {
            activity.finish()
        }
    }

    /** The page's order is loaded (or null when it could not be). */
    fun showOrderInfo(orderInfo: OrderInfo?) {
        this.orderInfo = orderInfo
    }
}
