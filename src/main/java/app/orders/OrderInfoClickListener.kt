package app.orders

import android.view.View
import app.dispatch2.startBuyAgain
import com.welnorix.velmevia.api.response.OrderInfo

/**
 * Buy-again click listeners for OrderInfo items.
 * 0: normal orders.
 * Otherwise: custom bundle orders.
 */
class OrderInfoClickListener(
    val orderInfo: OrderInfo,
    val id: Int,
) : View.OnClickListener {
    /**
     * Both ids start the same buy-again flow. The id only records which row type created the
     * listener.
     */
    override fun onClick(view: View) {
        when (id) {
            0 -> startBuyAgain(orderInfo, view.context)
            else -> startBuyAgain(orderInfo, view.context)
        }
    }
}
