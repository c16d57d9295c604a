package app.pay

import android.content.Intent
import android.content.res.Resources
import app.balance4.PaymentLauncher
import app.support.SupportNavigator
import app.support2.ToastUtils2
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.ConfirmSku
import com.welnorix.velmevia.api.response.SubmitOrder
import com.welnorix.velmevia.pay.PayActivity
import com.welnorix.velmevia.pay.PayWebViewActivity

/**
 * The order observer of the merged handler that the app builds (the status observer stands in
 * PayOrderHandlerUnreached): launches the payment of a submitted order with its provider.
 */
class PayOrderHandler(
    private val viewModel: PayViewModel,
    private val activity: PayActivity
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        val order = value as SubmitOrder
        val payMethodAdapter =
            activity.payMethodAdapter
        // isCalculating gates every launch and is cleared before dispatch. A second
        // emission without it set again launches nothing, so one submit starts one
        // payment.
        if (viewModel.isCalculating) {
            viewModel.isCalculating = false

            // Branches are tried in order and the first match wins. A jalrevo order
            // lacking preOrderInfo or a jalrevo checked type falls through to the web
            // checkout.
            when {
                // WeChat: a toast when a pre-order exists, otherwise the pay code page
                "wechat" == order.providerCode -> {
                    if (order.preOrderInfo != null) {
                        try {
                            ToastUtils2.ensureInit()
                            val text: CharSequence = try {
                                ToastUtils2.context.resources.getText(
                                    R.string.velmevia_wechat_not_support
                                )
                            } catch (e: Resources.NotFoundException) {
                                R.string.velmevia_wechat_not_support.toString()
                            }
                            ToastUtils2.show(text)
                        } catch (e: Throwable) {
                        }
                    } else {
                        // An unregistered "/gotti/pay/code" route throws
                        // IllegalArgumentException here. This is outside the try below, so
                        // it propagates.
                        val intent2 = Intent(
                            SupportNavigator.app,
                            SupportNavigator.map["/gotti/pay/code"]
                                ?: throw IllegalArgumentException("path not found")
                        )
                        intent2.putExtra("url", order.payUrl)
                        intent2.putExtra("orderNo", order.orderNo)
                        // The price falls back to "0.0" when no order confirmation is
                        // loaded.
                        intent2.putExtra(
                            "price",
                            (activity.viewModel.orderConfirmation?.actualTotal ?: 0.0).toString()
                        )
                        // A failure to open the pay code page is swallowed, with no
                        // message to the user.
                        try {
                            activity.startActivity(intent2)
                        } catch (e: Throwable) {
                        }
                    }
                }
                // JalreVo checkout
                yp.f_2.t(order.providerCode, "jalrevo", true)
                        && order.preOrderInfo != null
                        && payMethodAdapter.getCheckedPayType()?.paymentChannelType
                    ?.let { yp.f_2.t(it, "jalrevo", true) } == true -> {
                    // The amount is parsed straight to Long, so a decimal string such as
                    // "12.50" becomes 0. A missing first sku gives an empty name.
                    PaymentLauncher.instance.payWithJalrevo(
                        (activity.viewModel.orderConfirmation
                            ?.confirmSkuDTOList
                            ?.getOrNull(0) as ConfirmSku?)
                            ?.skuName ?: "",
                        order.preOrderInfo!!.orderAmount?.toLongOrNull() ?: 0L,
                        order.preOrderInfo?.sdkSignKey ?: "",
                        order.preOrderInfo?.payToken ?: "",
                        order.preOrderInfo?.sdkSessionId ?: "",
                        activity,
                        order.orderNo
                    )
                }
                // GX balance
                yp.f_2.t(order.providerCode, "GX_BALANCE", true)
                        && payMethodAdapter.getCheckedPayType()?.isGxBalance() == true -> {
                    // The password flag is false when there is no checked type or no
                    // balance account.
                    PaymentLauncher.instance.payWithGxBalance(
                        activity,
                        order.orderNo,
                        order.outTradeNo ?: "",
                        payMethodAdapter.getCheckedPayType()?.balanceAccount?.hasPassword == true
                    )
                }
                // OPay SDK
                yp.f_2.t(order.providerCode, "o_pay", true)
                        && order.methodCode.equals("SDK", true)
                        && order.preOrderInfo != null -> {
                    val paymentLauncher = PaymentLauncher.instance
                    val orderNo = order.orderNo
                    val skuName = (activity.viewModel.orderConfirmation
                        ?.confirmSkuDTOList?.getOrNull(0) as ConfirmSku?)?.skuName ?: ""
                    // This goes through Double first, so "12.50" becomes 12, truncated
                    // toward zero, unlike the JalreVo branch.
                    val amount = order.preOrderInfo!!.orderAmount?.toDoubleOrNull()?.toLong() ?: 0L
                    val inputText = yp.f_2.V(activity.binding.email.getText().toString()).toString()
                    val signKey = order.preOrderInfo!!.sdkSignKey ?: ""
                    val appId = order.preOrderInfo!!.appId
                    paymentLauncher.startCashierOrder(
                        activity,
                        orderNo,
                        skuName,
                        amount,
                        inputText,
                        signKey,
                        appId
                    )
                }
                // MoMo
                yp.f_2.t(order.providerCode, "MOMO", true) -> {
                    PaymentLauncher.instance.startPayResult(
                        activity, order.orderNo
                    )
                }
                // Web checkout for all other providers
                else -> {
                    val orderNo = order.orderNo
                    val payUrl = order.payUrl
                    // showTitle is false only for a jalrevo order that reached this
                    // fallback.
                    val showTitle = !yp.f_2.t(order.providerCode, "jalrevo", true)
                    val intent = Intent(activity, PayWebViewActivity::class.java)
                    intent.putExtra("orderNo", orderNo)
                    intent.putExtra("url", payUrl)
                    intent.putExtra("showTitle", showTitle)
                    intent.putExtra("payResultRoute", "/gotti/pay/result")
                    activity.startActivity(intent)
                }
            }
        }
    }
}
