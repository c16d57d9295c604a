/*
 * Reacts to order submission in one of two modes, chosen by which constructor built the handler.
 * The status mode toggles the progress dialog and shows errors in the empty view or a confirm
 * dialog, and for some error codes it reloads the order through the view model. The order mode
 * takes a submitted order and hands it to the payment route matched by its provider code. Both
 * modes share the activity's dialog, bindings and pay method adapter. The order mode acts only
 * while viewModel.isCalculating is true, and it clears that flag, so a repeated emission with no
 * new calculation launches nothing.
 */
package app.pay

import android.content.Intent
import android.content.res.Resources
import android.view.View
import app.balance4.PaymentLauncher
import app.dispatch2.showConfirmDialog
import app.list.Status2
import app.support.SupportNavigator
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.ConfirmSku
import com.welnorix.velmevia.api.response.SubmitOrder
import com.welnorix.velmevia.pay.PayActivity
import com.welnorix.velmevia.pay.PayWebViewActivity
import km.Analytics

class PayOrderHandlerUnreached private constructor(
    private val kind: Int,
    private val activity: PayActivity,
    private val viewModel: PayViewModel
) : Function1<Any, Unit> {

    /**
     * Argument order alone picks the mode: activity first gives kind 0, the status handler.
     */
    constructor(activity: PayActivity, viewModel: PayViewModel) : this(0, activity, viewModel)

    /**
     * View model first gives kind 1, the submitted-order handler.
     */
    constructor(viewModel: PayViewModel, activity: PayActivity) : this(1, activity, viewModel)

    /**
     * Each mode casts the value to its own type, so a value of the wrong type for the mode throws
     * ClassCastException at the cast.
     */
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val status =
                    value as Status2<SubmitOrder>
                // The dialog follows the loading flag on every emission, including emissions that
                // also carry an error.
                if (status.loading) {
                    activity.dialog.show()
                } else {
                    activity.dialog.dismiss()
                }
                val error = status.error
                if (error != null) {
                    val code = error.code
                    val message = error.message
                    // A GONE empty view stays hidden and gets no text, so the message reaches the
                    // screen here only when the view was VISIBLE or INVISIBLE.
                    if (activity.binding.emptyView.visibility != View.GONE) {
                        activity.binding.emptyView.setNoDataRes(R.drawable.velmevia_no_data_order)
                        activity.binding.emptyView.visibility = View.VISIBLE
                        activity.binding.emptyView.setMsg(message)
                        activity.binding.emptyView.showEmpty()
                    }
                    // These five codes show the message in a confirm dialog. 204005 and 204006
                    // also track g_refresh with 1, while the other three mark the shop header for
                    // refresh instead.
                    when (code) {
                        202001,
                        202005,
                        202002,
                        204005,
                        204006 -> {
                            activity.showConfirmDialog(message)
                            if (code == 204005 ||
                                code == 204006
                            ) {
                                Analytics.track("g_refresh", 1)
                            } else {
                                ShopHeaderHelper.instance.needsRefresh =
                                    true
                            }
                        }

                        else -> {
                            // Every other code is logged, but the order is reloaded only when the
                            // error is ignorable or its code is 203023, 204029 or 204014.
                            Status2.logError(status)
                            if (error.isIgnorable() ||
                                bp.l_2.D(
                                    arrayOf(
                                        203023,
                                        204029,
                                        204014
                                    )
                                ).contains(code)
                            ) {
                                // Re-requests the order with the skus, activity id and default
                                // source the screen currently holds, then tracks the reload as
                                // g_refresh with 4.
                                viewModel.initOrder(
                                    activity.skuList,
                                    activity.activityId,
                                    activity.defaultFrom,
                                    false,
                                    null
                                )
                                Analytics.track("g_refresh", 4)
                            }
                        }
                    }
                }
            }

            else -> {
                val order = value as SubmitOrder
                val payMethodAdapter =
                    activity.payMethodAdapter
                // The flag is cleared before dispatch, so it stays false even when a launch below
                // throws.
                if (viewModel.isCalculating) {
                    viewModel.isCalculating = false

                    // Branches are tried in order and the first match wins. A jalrevo order
                    // lacking preOrderInfo or a jalrevo checked type falls through to the web
                    // checkout.
                    when {
                        // WeChat: a toast when a pre-order exists, otherwise the pay code page
                        "wechat" == order.providerCode -> {
                            if (order.preOrderInfo != null) {
                                // Any failure while showing the toast is swallowed, and the WeChat
                                // branch then ends without navigating anywhere.
                                try {
                                    qg.j_2.b()
                                    // If the string resource is missing, the numeric resource id
                                    // is shown as text instead of failing.
                                    val text: CharSequence = try {
                                        qg.j_2.a.resources.getText(
                                            R.string.velmevia_wechat_not_support
                                        )
                                    } catch (e: Resources.NotFoundException) {
                                        R.string.velmevia_wechat_not_support.toString()
                                    }
                                    qg.j_2.g(text)
                                } catch (e: Throwable) {
                                }
                            } else {
                                // The target class is looked up by route. A missing route throws
                                // IllegalArgumentException outside any try, so it propagates out
                                // of invoke.
                                val intent2 = Intent(
                                    SupportNavigator.app,
                                    SupportNavigator.map["/gotti/pay/code"]
                                        ?: throw IllegalArgumentException("path not found")
                                )
                                intent2.putExtra("url", order.payUrl)
                                intent2.putExtra("orderNo", order.orderNo)
                                // The price is passed as a string built from actualTotal, which
                                // becomes "0.0" when the confirmation or its total is null.
                                intent2.putExtra(
                                    "price",
                                    (activity.viewModel.orderConfirmation?.actualTotal ?: 0.0).toString()
                                )
                                // A failed launch is silently ignored, unlike the web checkout
                                // launch at the end of this method.
                                try {
                                    activity.startActivity(intent2)
                                } catch (e: Throwable) {
                                }
                            }
                        }
                        // JalreVo checkout
                        yp.f_2.t(order.providerCode, "jalrevo", true)
                                && order.preOrderInfo != null
                                && payMethodAdapter.checkedPayType?.paymentChannelType
                            ?.let { yp.f_2.t(it, "jalrevo", true) } == true -> {
                            // The sku name comes from bp.n_2.K(0, ...) over the confirmation's sku
                            // list and is empty when any step is null. The amount is parsed
                            // straight to Long, so "12.50" yields 0, not 12. The !! is guarded by
                            // the preOrderInfo check in this branch's condition.
                            PaymentLauncher.instance.payWithJalrevo(
                                (activity.viewModel.orderConfirmation
                                    ?.confirmSkuDTOList
                                    ?.let { bp.n_2.K(0, it) } as ConfirmSku?)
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
                                && payMethodAdapter.checkedPayType?.isGxBalance() == true -> {
                            // The password flag is false when the checked type or its balance
                            // account is null, as well as when hasPassword is false.
                            PaymentLauncher.instance.payWithGxBalance(
                                activity,
                                order.orderNo,
                                order.outTradeNo ?: "",
                                payMethodAdapter.checkedPayType?.balanceAccount?.hasPassword == true
                            )
                        }
                        // OPay SDK
                        yp.f_2.t(order.providerCode, "o_pay", true)
                                && yp.m_2.k(order.methodCode, "SDK", true)
                                && order.preOrderInfo != null -> {
                            val paymentLauncher = PaymentLauncher.instance
                            val orderNo = order.orderNo
                            val skuName = (activity.viewModel.orderConfirmation
                                ?.confirmSkuDTOList?.let { bp.n_2.K(0, it) } as ConfirmSku?)?.skuName ?: ""
                            // This goes through Double first, so "12.50" becomes 12, truncated
                            // toward zero, unlike the JalreVo branch.
                            val amount = order.preOrderInfo!!.orderAmount?.toDoubleOrNull()?.toLong() ?: 0L
                            // The current text of the input view goes through yp.f_2.V before it
                            // is handed to the cashier.
                            val inputText = yp.f_2.V(activity.binding.inputView.getText().toString()).toString()
                            val signKey = order.preOrderInfo!!.sdkSignKey ?: ""
                            // Unlike the sign key, appId gets no empty-string fallback and is
                            // passed exactly as the pre-order holds it.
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
                            // MoMo only opens the pay result screen for this order number; no SDK
                            // flow is started here.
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
                            // This launch is not wrapped in try, so a failure to start the web
                            // activity propagates to the caller.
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
    }
}
