/*
 * Sends order-creation and status requests on a background thread through HttpUtils.doPost and
 * moves each result to the main thread with ThreadUtils.postOnMainThread. Callbacks and the
 * activity launch therefore run on the main thread. When an order is created with a cashier URL,
 * PaymentWebActivity is started for result from the host given at construction.
 */
package team.opay.business.cashier.sdk.utils

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import team.opay.business.cashier.sdk.api.HttpResponse
import team.opay.business.cashier.sdk.api.OrderInfo
import team.opay.business.cashier.sdk.api.RequestHeader
import team.opay.business.cashier.sdk.api.Status
import team.opay.business.cashier.sdk.pay.PaymentTask
import team.opay.business.cashier.sdk.pay.PaymentWebActivity

class CashierRepository {

    private val activity: FragmentActivity
    /**
     * Set only by the fragment constructor; when present, the payment result goes to the fragment
     * instead of the activity.
     */
    private var fragment: Fragment? = null

    companion object {
        private const val CREATE_ORDER = "/api/v1/international/cashier/create"
        private const val CASHIER_STATUS = "/api/v1/international/cashier/status"
        /**
         * Intent extra keys under which startToPayment stores the merchant id and the order info.
         */
        const val MERCHANT_ID = "merchant_id"
        const val ORDER_INFO = "order_info"
    }

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    /**
     * Delegates to the activity constructor with the fragment's host activity, so activity is
     * always set; the fragment is stored afterwards only to route the result.
     */
    constructor(fragment: Fragment?) : this(fragment?.requireActivity()!!) {
        this.fragment = fragment
    }

    internal fun startToPayment(merchantId: String, info: OrderInfo?) {
        val paymentIntent = Intent(activity, PaymentWebActivity::class.java)
        paymentIntent.putExtra(MERCHANT_ID, merchantId)
        paymentIntent.putExtra(ORDER_INFO, info)
        if (fragment != null) {
            // Starting from the fragment delivers the result for request code 201 to the
            // fragment's onActivityResult rather than the activity's.
            fragment?.startActivityForResult(paymentIntent, 201)
        } else {
            activity.startActivityForResult(paymentIntent, 201)
        }
    }

    fun createOrder(
        header: RequestHeader,
        params: String,
        callback: ((status: Status, response: HttpResponse<OrderInfo?>) -> Unit)? = null
    ) {
        Logger.d("requestJson = $params")
        // A new thread is started per call because HttpUtils.doPost blocks on network I/O, which
        // Android forbids on the main thread.
        Thread {
            HttpUtils.doPost(CREATE_ORDER, header, params) { status, response ->
                ThreadUtils.postOnMainThread {
                    Logger.d("response = $response")
                    if (status == Status.SUCCESS) {
                        // A missing cashier URL becomes an empty string, so the length check below
                        // treats it as no page to open.
                        val h5Url: String = response.data?.cashierUrl ?: ""
                        val orderInfo = response.data
                        // In sandbox mode the caller is also told about the created order
                        if (PaymentTask.sandBox) {
                            callback?.invoke(status, response)
                        }
                        // The payment page opens only when the server returns a cashier URL.
                        // Outside sandbox, a success with a cashier URL is not reported to the
                        // callback, so the outcome reaches the caller as the payment activity's result.
                        if (h5Url.length > 0) {
                            Logger.d("--orderInfo = $orderInfo")
                            startToPayment(header.merchantId, orderInfo)
                        } else if (!PaymentTask.sandBox) {
                            callback?.invoke(status, response)
                        }
                    } else {
                        callback?.invoke(status, response)
                    }
                }
            }
        }.start()
    }

    fun getCashierStatus(
        header: RequestHeader,
        params: String,
        callback: ((status: Status, response: HttpResponse<OrderInfo?>) -> Unit)? = null
    ) {
        Logger.d("requestJson = $params")
        Thread {
            // Status queries pass every outcome straight to the callback, with no payment launch
            // and no sandbox handling.
            HttpUtils.doPost(CASHIER_STATUS, header, params) { status, response ->
                ThreadUtils.postOnMainThread {
                    Logger.d("response = $response")
                    callback?.invoke(status, response)
                }
            }
        }.start()
    }
}
