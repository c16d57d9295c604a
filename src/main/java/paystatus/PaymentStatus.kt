package paystatus

import android.app.Activity
import android.content.Intent
import app.support.SupportNavigator

/**
 * After a payment step came back, checks how the order's payment stands: the result page queries
 * the order's status and shows it.
 */
object PaymentStatus {
    /**
     * Opens the result page of [orderNo] (with the trade number [outTradeNo] of the balance
     * payment); [finish] closes [activity] once the page is started.
     */
    @JvmStatic
    fun check(activity: Activity, orderNo: String?, outTradeNo: String, finish: Boolean) {
        val target = SupportNavigator.map["/gotti/pay/result"]
            ?: throw IllegalArgumentException("path not found")
        val intent = Intent(activity, target)
        intent.putExtra("orderNo", orderNo)
        intent.putExtra("transId", outTradeNo)
        activity.startActivity(intent)
        if (finish) {
            activity.finish()
        }
    }
}
