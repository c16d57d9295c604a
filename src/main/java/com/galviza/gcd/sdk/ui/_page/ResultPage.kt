/*
 * Shows the payment result of the current order and keeps polling the backend while the payment is
 * pending. The order number and pay token come from ConfigCenter, and the payment-method row comes
 * from intent extras written by start. process starts the first query with a loading dialog. The
 * first successful response reveals the details and the confirm button, and a pending response
 * schedules another silent query every QUERY_INTERVAL. QueryController and UiUpdater share the
 * activity's view fields, mPayResult and mTick. The confirm button reports mPayResult through
 * ConfigCenter and then finishes every activity in ActivityStack.
 */
package com.galviza.gcd.sdk.ui._page

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jalrevo.lib.ui.button.PpButton
import com.galviza.gcd.sdk.ActivityStack
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.HttpV2Api
import com.galviza.gcd.sdk.http.req.QueryPaymentResultV2Req
import com.galviza.gcd.sdk.http.resp.PayResp
import com.galviza.gcd.sdk.http.resp.PayRespDataBean
import com.galviza.gcd.sdk.http.resp.PaymentMethodItem
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui.base.BaseStyleActivity
import com.galviza.gcd.sdk.ui.base.gone
import com.galviza.gcd.sdk.ui.base.show
import com.galviza.gcd.sdk.ui.base.visible
import com.galviza.gcd.sdk.ui.view.CashierDeskItemView
import com.galviza.gcd.sdk.util.AmountUtil
import com.galviza.gcd.sdk.util.FontUtil
import com.galviza.gcd.sdk.util.GsonUtil
import com.galviza.gcd.sdk.util.StatisticsUtil
import com.galviza.gcd.sdk.util.StringUtil
import com.galviza.gcd.sdk.util.Tick
import com.galviza.gcd.sdk.util.ToastUtils

class ResultPage : BaseStyleActivity() {

    private var mStatusImg: ImageView? = null
    private var mStatusTx: TextView? = null
    var mMoneyTx: TextView? = null
    private var mInfoTx: TextView? = null

    /**
     * Detail rows; each is shown or hidden from one response field, and its text is set through a
     * mode holder.
     */
    var mMerchantV: CashierDeskItemView? = null
    var mGoodsNameV: CashierDeskItemView? = null
    var mOrderAmountV: CashierDeskItemView? = null
    var mPaymentMethodV: CashierDeskItemView? = null
    var mReferenceNumV: CashierDeskItemView? = null
    var mTransactionId: CashierDeskItemView? = null

    /**
     * Latest successful response data. While it is null, queries show the loading dialog and the
     * first-success setup still has to run.
     */
    var mPayResult: PayRespDataBean? = null
    /**
     * Created in init and driving the pending countdown; it is cleared on destroy and again once a
     * result stops being pending.
     */
    var mTick: Tick? = null

    var mPaymentMethodItem: PaymentMethodItem? = null
    /**
     * When it is not empty, this text takes precedence over mPaymentMethodItem for the
     * payment-method row.
     */
    var mPaymentMethodDesc: String? = null

    private val uiUpdater by lazy { UiUpdater() }
    private val queryController by lazy { QueryController() }

    override fun layoutId(): Int = R.layout.gcd_result_page_layout

    /**
     * Reads the extras that start writes: the item arrives as JSON and is deserialised with
     * GsonUtil.
     */
    override fun extras() {
        super.extras()
        intent.getStringExtra("PAY_METHOD_ITEM")?.let {
            mPaymentMethodItem = GsonUtil.fromJson(it, PaymentMethodItem::class.java)
        }
        intent.getStringExtra(KEY_METHOD_DESC)?.let {
            mPaymentMethodDesc = it
        }
    }

    override fun init() {
        super.init()

        // QUERY_DURATION (15) with 1000L, so the countdown begins at 15, the same value
        // showPendingCountdown first shows.
        mTick = Tick.getInstance(QUERY_DURATION, 1000L)

        // Details and confirm stay hidden until the first successful query; if the first query
        // fails, confirm alone is shown so the cashier can still be closed.
        findViewById<ConstraintLayout>(R.id.gcd_content).gone()
        findViewById<PpButton>(R.id.gcd_confirm).gone()
    }

    override fun initView() {

        StatisticsUtil.get().logPageViewEvent("PayWithWalletTransactionResultPageVisit",
            "PayWithWalletTransactionResultPage(SDK)")

        mStatusImg = findViewById(R.id.gcd_status_icon)
        mStatusTx = findViewById(R.id.gcd_status_txt)

        mMoneyTx = findViewById<TextView>(R.id.gcd_money).apply {
            FontUtil.setTextViewFont(this, "fonts/JalreVoNum-Bold.ttf")
        }

        mInfoTx = findViewById(R.id.gcd_info)

        mMerchantV = findViewById(R.id.gcd_merchant)
        mGoodsNameV = findViewById(R.id.gcd_goods_name)
        mOrderAmountV = findViewById(R.id.gcd_amount)
        mPaymentMethodV = findViewById(R.id.gcd_payment_method)
        mReferenceNumV = findViewById(R.id.gcd_reference_number)
        mTransactionId = findViewById(R.id.gcd_session_id)
    }

    override fun onDestroy() {
        super.onDestroy()
        mTick?.clear()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Only the first run of process has a null mPayResult, so only it shows the loading dialog.
     */
    override fun process() {
        super.process()

        queryController.queryPayment(mPayResult == null)
    }

    override fun onBackPressed() {

    }

    /**
     * 轮询查询支付结果
     */
    inner class QueryController {

        /**
         * progress controls the loading dialog, the failure toasts and the confirm fallback.
         * Polling retries pass false, so they run without any of these.
         */
        fun queryPayment(progress: Boolean) {
            val req = QueryPaymentResultV2Req()
            req.orderNo = ConfigCenter.get().orderNo
            req.payToken = ConfigCenter.get().payToken

            if (progress) {
                showLoading()
            }

            HttpV2Api.queryPaymentResult(
                req,
                object : Api.Listener<PayResp> {
                    // Registers the request's Cancelable with the activity through addCancelable.
                    override fun cancel(request: Request<*>?, cancelable: Cancelable) {
                        addCancelable(request, cancelable)
                    }

                    // A failed silent retry shows nothing and schedules no further query, so
                    // polling ends at that point.
                    override fun fail(message: String?) {
                        if (progress) {
                            hideLoading()
                            message?.let { ToastUtils.showLong(it) }
                            // If the first query fails, confirm is still shown and bound.
                            // onConfirmClick then skips reporting a result and only finishes all
                            // activities.
                            if (mPayResult == null) {
                                findViewById<PpButton>(R.id.gcd_confirm).visible()
                                uiUpdater.bindConfirmButton()
                            }
                        }
                    }

                    override fun success(resp: PayResp) {
                        if (progress) {
                            hideLoading()
                        }

                        if (resp.isSuccess) {
                            // Runs once: it reveals the content and confirm, then draws the status
                            // from the first data. For a pending first result, the countdown
                            // starts here.
                            if (mPayResult == null) {
                                mPayResult = resp.data

                                findViewById<ConstraintLayout>(R.id.gcd_content).visible()
                                findViewById<PpButton>(R.id.gcd_confirm).visible()
                                uiUpdater.updateResultStatus()
                                uiUpdater.bindConfirmButton()
                            }
                            // Every successful response replaces the held result, so later polls
                            // refresh the rows below.
                            mPayResult = resp.data
                            // Pending: another query runs after QUERY_INTERVAL (5000 ms), for
                            // example at 0 s, 5 s and 10 s. The countdown started above keeps
                            // running because updateResultStatus is not called again while the
                            // result stays pending.
                            if (mPayResult?.isPayOrderPending == true) {
                                mTick?.run {
                                    mHandler?.postDelayed(::retryQuery, QUERY_INTERVAL)
                                }
                            } else {
                                mTick?.clear()
                                // The order is no longer pending, so the countdown is stopped
                                // before the final status is drawn. For example, a pending result
                                // at 5 s followed by success at 10 s switches the page to the
                                // success icon.
                                uiUpdater.updateResultStatus()
                            }

                            // The order amount row uses ConfigCenter's amount, while the large
                            // money text below uses the response's payAmount.
                            mOrderAmountV?.visible()
                            mOrderAmountV?.modeOneHolder?.setContent(AmountUtil.getAmountWithCurrency(ConfigCenter.get().orderAmount))

                            mPayResult?.let {
                                mMoneyTx?.text = AmountUtil.getAmountWithCurrency(it.payAmount)

                                // Each row is hidden when its field is empty. The reference and
                                // transaction rows switch to mode 4 and use its holder.
                                mMerchantV?.show(!TextUtils.isEmpty(it.merchantName))
                                mMerchantV?.modeOneHolder?.setContent(it.merchantName)

                                mGoodsNameV?.show(!TextUtils.isEmpty(it.goodsName))
                                mGoodsNameV?.modeOneHolder?.setContent(it.goodsName)

                                mReferenceNumV?.show(!TextUtils.isEmpty(it.orderId))
                                mReferenceNumV?.setMode(4)
                                mReferenceNumV?.modeFourHolder?.setContent(it.orderId)

                                mTransactionId?.show(!TextUtils.isEmpty(it.orderNo))
                                mTransactionId?.setMode(4)
                                mTransactionId?.modeFourHolder?.setContent(it.orderNo)

                                // The completion time row is shown only for a positive
                                // completedDate.
                                findViewById<CashierDeskItemView>(R.id.gcd_complete_time)
                                    .show(it.completedDate > 0)
                                findViewById<CashierDeskItemView>(R.id.gcd_complete_time)
                                    .modeOneHolder?.setContent(StringUtil.getDateFormatAbsolute(it.completedDate))
                            }
                            // A description text wins. The item is used only when there is no
                            // text. With neither, the row keeps whatever visibility it already
                            // had.
                            if (!TextUtils.isEmpty(mPaymentMethodDesc)) {
                                mPaymentMethodV?.show(true)
                                mPaymentMethodV?.modeOneHolder?.setContent(mPaymentMethodDesc)
                            } else if (mPaymentMethodItem != null) {
                                mPaymentMethodV?.show(mPaymentMethodItem != null)
                                mPaymentMethodV?.modeOneHolder?.setContent(StringUtil.getPaymentMethodDesc(mPaymentMethodItem))
                            }
                        } else {
                            // A non-success response shows respMsg only on progress queries and
                            // schedules no retry.
                            if (progress) {
                                ToastUtils.showLong(resp.respMsg)
                            }
                        }
                    }

                    // Retries are only posted when mPayResult holds a pending result, so this call
                    // passes false.
                    private fun retryQuery() {
                        queryPayment(mPayResult == null)
                    }
                }
            )
        }
    }

    /**
     * UI动作
     */
    inner class UiUpdater {

        /**
         * Called on the first success or on a failed first query, so the click handler is set
         * before the user can reach confirm.
         */
        fun bindConfirmButton() {
            val button: PpButton? = findViewById(R.id.gcd_confirm)
            button?.setOnClickListener(::onConfirmClick)
        }

        /**
         * The result code and message are stored in ConfigCenter before its listener is invoked.
         * Finishing all activities follows in every case.
         */
        fun onConfirmClick(v: View) {
            mPayResult?.run {
                ConfigCenter.get().generateResult(this.resultCode, this.resultMessage)

                ConfigCenter.get().invokeResultListener()
            }

            ActivityStack.getInstance().finishAll()
        }

        /**
         * 更新支付结果状态
         */
        fun updateResultStatus() {
            // Code 1 shows success, 2 shows failure and 3 shows the pending countdown. Null or any
            // other code leaves the status views unchanged.
            when (mPayResult?.resultCode) {
                1 -> {
                    mStatusImg?.setImageResource(R.drawable.gcd_result_success)
                    mStatusTx?.setText(R.string.gcd_str_successful)
                    mInfoTx?.setText(R.string.gcd_str_success_info2_)
                }
                2 -> {
                    mStatusImg?.setImageResource(R.drawable.gcd_fail)
                    mStatusTx?.setText(R.string.gcd_str_transaction_failed)

                    // An empty resultMessage falls back to a fixed English hint.
                    if (TextUtils.isEmpty(mPayResult?.resultMessage)) {
                        mInfoTx?.setText("Please reconfirm your payment method and try again")
                    } else {
                        mInfoTx?.text = mPayResult?.resultMessage
                    }
                }
                3 -> {
                    // Shows 15S at once, then restarts the Tick. Each tick passes its count to
                    // showPendingCountdown, and when the Tick finishes, showPendingInfo runs.
                    showPendingCountdown(QUERY_DURATION)

                    mTick?.clear()
                    mTick?.start({ showPendingCountdown(it) }, { showPendingInfo() })
                }
                else -> {
                }
            }
        }

        /**
         * 更新支付pending倒计时
         */
        fun showPendingCountdown(count: Int) {
            mStatusImg?.setImageResource(R.drawable.gcd_pending)
            // For example, a count of 12 is shown as "12S".
            mStatusTx?.text = String.format("%dS", count)
            mInfoTx?.setText(R.string.gcd_str_pending_info_)
        }

        /**
         * 显示pending最终状态
         */
        fun showPendingInfo() {
            mStatusImg?.setImageResource(R.drawable.gcd_pending)
            mStatusTx?.setText(R.string.gcd_str_pending)
            mInfoTx?.setText(R.string.gcd_str_pending_info2_)
        }
    }

    companion object {

        /**
         * Seconds in the pending countdown.
         */
        private const val QUERY_DURATION = 15
        /**
         * Milliseconds between pending polls.
         */
        private const val QUERY_INTERVAL = 5 * 1000L

        private const val KEY_METHOD_DESC = "methodDesc"

        /**
         * Returns without launching when context is null. The item is stored as JSON under
         * "PAY_METHOD_ITEM", the key extras reads.
         */
        fun start(context: Context?, data: PayRespDataBean,
                  paymentMethodItem: PaymentMethodItem? = null, methodDesc: String? = null) {
            val intent = Intent(context ?: return, ResultPage::class.java)
            intent.putExtra("PAY_METHOD_ITEM",
                GsonUtil.toJson(paymentMethodItem))
            intent.putExtra(KEY_METHOD_DESC, methodDesc)
            context?.startActivity(intent)
        }
    }
}
