/*
 * Builds the two cashier API requests from caller input and passes them to CashierRepository,
 * returning results through an optional callback. Each call first checks that the activity is
 * still alive and calls HttpUtils.initHttpUtilBaseUrl with the shared sandBox flag and the country
 * code. It then turns a request object into JSON with Gson and wraps the merchant id and a
 * credential in a RequestHeader. Order creation sends the public key as that credential, while the
 * status query sends a value derived from the private key and the request JSON. The companion
 * constants are also read by the web activity and the JS bridge when they return payment results.
 */
package team.opay.business.cashier.sdk.pay

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import team.opay.business.cashier.sdk.api.CashierStatusInput
import team.opay.business.cashier.sdk.api.CashierStatusRequest
import team.opay.business.cashier.sdk.api.HttpResponse
import team.opay.business.cashier.sdk.api.OrderInfo
import team.opay.business.cashier.sdk.api.OrderInput
import team.opay.business.cashier.sdk.api.PayInput
import team.opay.business.cashier.sdk.api.PaymentAmount
import team.opay.business.cashier.sdk.api.Product
import team.opay.business.cashier.sdk.api.RequestHeader
import team.opay.business.cashier.sdk.api.Status
import team.opay.business.cashier.sdk.utils.CashierRepository
import team.opay.business.cashier.sdk.utils.EncryptUtils
import team.opay.business.cashier.sdk.utils.HttpUtils

@Keep
class PaymentTask {

    private var fragment: Fragment? = null
    /**
     * Always set. fragment is set only by the Fragment constructor.
     */
    private val activity: FragmentActivity

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    @Keep
    constructor(fragment: Fragment) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so build
        // the task from an attached fragment.
        this.activity = fragment.requireActivity()
        this.fragment = fragment
    }

    /**
     * Returns false and sends nothing if the activity is finishing or destroyed. True only means
     * the request was handed to the repository. With a null callback, the response is dropped.
     */
    fun createOrder(payInput: PayInput, callback: ((Status, HttpResponse<OrderInfo?>) -> Unit)? = null): Boolean {
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Runs before each request so that the current sandBox value and this order's country
            // are applied. The country is uppercased in the payload but passed here as given.
            HttpUtils.initHttpUtilBaseUrl(sandBox, payInput.countryCode)
            //request json
            val orderInput = OrderInput(
                payInput.merchantName,
                payInput.countryCode.uppercase(),
                payInput.reference,
                PaymentAmount(payInput.payAmount, payInput.currency),
                Product(payInput.productName, payInput.productDescription),
                DEFAULT_URL,
                payInput.callbackUrl,
                DEFAULT_URL,
                payInput.userClientIP,
                payInput.expireAt,
                payInput.paymentType,
                payInput.userInfo,
            )
            // OrderInput is built from positional arguments, so their order must match its
            // constructor. DEFAULT_URL fills two URL slots and only callbackUrl comes from the
            // caller.
            val requestJson = Gson().toJson(orderInput)
            // Order creation sends the caller's public key as the header credential, unsigned.
            val requestHeader = RequestHeader(payInput.merchantId, payInput.publickey)
            // The repository is bound to the fragment when there is one, otherwise to the
            // activity. The response is rewrapped in a new HttpResponse with the same data, code
            // and message.
            this.fragment?.let { fragment ->
                val repository = CashierRepository(fragment)
                repository.createOrder(requestHeader, requestJson) { status, response ->
                    callback?.invoke(status, HttpResponse(response.data, response.code, response.message))
                }
            } ?: run {
                val repository = CashierRepository(activity)
                repository.createOrder(requestHeader, requestJson) { status, response ->
                    callback?.invoke(status, HttpResponse(response.data, response.code, response.message))
                }
            }
            return true
        }
        return false
    }

    /**
     * Declared as throwing because the signature step below can throw.
     */
    @Throws(Exception::class)
    fun getCashierStatus(
        input: CashierStatusInput,
        callback: ((Status, HttpResponse<OrderInfo?>) -> Unit)? = null
    ): Boolean {
        if (!activity.isFinishing && !activity.isDestroyed) {
            HttpUtils.initHttpUtilBaseUrl(sandBox, input.countryCode)
            val request =
                CashierStatusRequest(input.countryCode.uppercase(), input.orderNo, input.reference)
            val requestJson = Gson().toJson(request)
            // The signature covers this exact requestJson string, which is the one sent, so the
            // payload must not be rebuilt after this line.
            val signature = EncryptUtils.HMACSHA512(input.privateKey, requestJson)
            // If HMACSHA512 returns null, the non-null assertion throws NullPointerException to
            // the caller.
            val requestHeader = RequestHeader(input.merchantId, signature!!)
            // Unlike createOrder, this always uses the activity even when a fragment was given,
            // and it passes the response through unchanged.
            val repository = CashierRepository(activity)
            repository.getCashierStatus(requestHeader, requestJson) { status, response ->
                callback?.invoke(status, response)
            }
            return true
        }
        return false
    }

    companion object {
        const val REQUEST_PAYMENT = 201
        /**
         * The single result code used by every return path: all three bridge methods and the back
         * key.
         */
        const val RESULT_PAYMENT = 301
        const val RESPONSE_DATA = "web_response_data"
        const val DEFAULT_URL = "https://checkout.example/"
        /**
         * A mutable global shared by all PaymentTask instances. It must be set before createOrder
         * or getCashierStatus, which read it on each call.
         */
        var sandBox = false
    }
}
