package rh

import android.content.Context
import app.support.SupportNavigator
import org.json.JSONObject

/** The customer-service opener, under the names the customer-service entry calls it by. */
object Tracker {
    object Sender {
        val instance: Sender get() = this

        /** Opens customer service for [bizType] (SupportNavigator.openCustomerService). */
        fun send(context: Context, bizType: String, orderId: String?, extra: JSONObject?) =
            SupportNavigator.openCustomerService(context, bizType, orderId, extra)
    }
}
