package app.balance4

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.support.SupportNavigator
import com.galviza.gcd.sdk.config.Constants
import com.galviza.gcd.sdk.config.OnPayResultListener
import com.galviza.gcd.sdk.config.PayReq
import com.galviza.gcd.sdk.util.PaymentCheck
import com.galviza.gcd.sdk.util.SdkUtils
import com.welnorix.geniex.R
import team.opay.business.cashier.sdk.amount.Country
import team.opay.business.cashier.sdk.api.PayInput
import team.opay.business.cashier.sdk.api.Status
import team.opay.business.cashier.sdk.api.UserInfo
import team.opay.business.cashier.sdk.pay.PaymentTask
import team.opay.business.cashier.sdk.pay.PaymentWebActivity

/**
 * Hands a submitted order to the provider that pays it: the wallet SDK's cashier (JalreVo), the
 * OPay cashier, the GX balance sheet, or the result page (MoMo pays outside the app).
 * Request codes match what PayActivity.onActivityResult reads: 1001 wallet SDK, 1002 balance,
 * PaymentTask.REQUEST_PAYMENT (201) OPay.
 */
object PaymentLauncher {

    const val REQUEST_JALREVO = 1001
    const val REQUEST_BALANCE = 1002

    @JvmStatic
    val instance: PaymentLauncher
        get() = this

    /**
     * Opens the wallet SDK's cashier for a prepared order. When an activity and order number are
     * given, the result page for that order opens once the cashier reports back.
     */
    fun payWithJalrevo(
        productName: String?,
        amount: Long,
        signKey: String,
        payToken: String,
        sessionId: String,
        activity: Activity? = null,
        orderNo: String? = null
    ) {
        val req = PayReq()
        req.country = Constants.COUNTRY_NG
        req.productName = productName ?: ""
        req.merchantName = SupportNavigator.app.getString(R.string.app_name)
        req.sdkSignKey = signKey
        req.orderAmount = amount
        req.merchantOrderNo = orderNo
        req.sdkSessionId = sessionId
        req.payToken = payToken
        // The SDK keeps its preferences and starts its pages through the application it was set up with.
        SdkUtils.init(SupportNavigator.app)
        PaymentCheck.go(req, OnPayResultListener {
            if (activity != null && orderNo != null && !activity.isFinishing) {
                startPayResult(activity, orderNo)
                activity.finish()
            }
        })
    }

    /**
     * Creates the order in the OPay cashier and opens its checkout page for a result
     * (PaymentTask.REQUEST_PAYMENT). A failed order creation opens nothing.
     */
    fun startCashierOrder(
        activity: FragmentActivity,
        orderNo: String,
        productName: String?,
        amount: Long,
        email: String?,
        signKey: String,
        appId: String?
    ) {
        val country = Country.NIGERIA
        val name = productName ?: ""
        val input = PayInput(
            publickey = signKey,
            merchantId = appId ?: "",
            merchantName = activity.getString(R.string.app_name),
            reference = orderNo,
            countryCode = country.countryCode,
            payAmount = amount,
            currency = country.currency,
            productName = name,
            productDescription = name,
            callbackUrl = PaymentTask.DEFAULT_URL,
            userInfo = UserInfo(userEmail = email)
        )
        PaymentTask(activity).createOrder(input) { status, response ->
            val order = response.data
            if (status == Status.SUCCESS && order != null && !activity.isFinishing) {
                val intent = Intent(activity, PaymentWebActivity::class.java)
                intent.putExtra("merchant_id", appId ?: "")
                intent.putExtra("order_info", order)
                activity.startActivityForResult(intent, PaymentTask.REQUEST_PAYMENT)
            }
        }
    }

    /**
     * Pays from the GX balance: with a pay password the balance sheet asks for it; without one the
     * set-password page opens first for this order (it pays once the password is set).
     */
    fun payWithGxBalance(activity: Activity, orderNo: String, outTradeNo: String, hasPassword: Boolean) {
        val intent: Intent
        if (hasPassword) {
            intent = Intent(activity, route("/balance/pay"))
            intent.putExtra("transactionNo", outTradeNo)
            intent.putExtra("type", 0)
        } else {
            intent = Intent(activity, route("/balance/password/set"))
            intent.putExtra("outTradeNo", outTradeNo)
            intent.putExtra("orderNo", orderNo)
        }
        activity.startActivityForResult(intent, REQUEST_BALANCE)
    }

    /** Opens the payment result page of an order. */
    fun startPayResult(activity: Activity, orderNo: String?) {
        val intent = Intent(activity, route("/gotti/pay/result"))
        intent.putExtra("orderNo", orderNo)
        activity.startActivity(intent)
    }

    private fun route(path: String): Class<*> =
        SupportNavigator.map[path] ?: throw IllegalArgumentException("path not found")
}
