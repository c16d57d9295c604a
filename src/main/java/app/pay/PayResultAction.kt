/*
 * Runs one of four actions for a PayResultActivity, chosen by caseIndex on each call. The actions
 * are: buy the order again and close, resubmit the payment, open the order detail screen, or
 * create a PopupDialogManager. Order data is read from the activity's navigator or intent extras
 * at call time.
 */
package app.pay

import android.content.Intent
import app.dispatch2.startBuyAgain
import app.lifecycle.util.PopupDialogManager
import app.support.SupportNavigator
import com.welnorix.velmevia.pay.PayResultActivity

class PayResultAction(
    private val activity: PayResultActivity,
    private val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val orderInfo = activity.navigator.orderInfo
                if (orderInfo != null) {
                    startBuyAgain(
                        orderInfo,
                        activity
                    )
                }
                // Closes the screen even when there is no order info.
                activity.finish()
            }

            1 -> {
                val viewModel = activity.viewModel
                // A missing orderNo becomes empty, while payStyle and transId pass through as
                // null.
                val orderNo = activity.intent.getStringExtra("orderNo") ?: ""
                val payStyle = activity.intent.getStringExtra("payStyle")
                val transId = activity.intent.getStringExtra("transId")
                viewModel.request({ viewModel.payOrder(orderNo, payStyle, transId) }, true)
                Unit
            }

            2 -> {
                // An unknown route throws before the try block, so only launch failures are
                // swallowed.
                val intent = Intent(
                    SupportNavigator.app,
                    SupportNavigator.routeMap["/gotti/order/detail"] ?: throw IllegalArgumentException("path not found")
                ).putExtra("orderNo", activity.intent.getStringExtra("orderNo") ?: "")
                try {
                    activity.startActivity(intent)
                } catch (_: Throwable) {
                }
            }

            else -> {
                // Any other index, including negatives, returns this new manager.
                PopupDialogManager(activity, activity)
            }
        }
    }
}
