package app.orders

import android.content.Intent
import android.view.View
import app.support.SupportNavigator
import com.welnorix.velmevia.api.response.OrderInfo

/** Opens the detail page of [order] from a row of the order list. */
fun View.navigateToOrderDetail(order: OrderInfo) {
    val target = SupportNavigator.map["/gotti/order/detail"] ?: throw IllegalArgumentException("path not found")
    val intent = Intent(context, target)
    intent.putExtra("orderNo", order.orderNo)
    try {
        context.startActivity(intent)
    } catch (e: Throwable) {
        // a failed start leaves the list as it is
    }
}
