/*
 * Shows a virtual account to pay into by bank transfer, counts down to order expiry and polls the
 * payment status until the order succeeds, fails, closes or runs out of time. launch sends the
 * amount and the payment bean as a JSON extra, and extras decodes them. init fills in the account
 * details, and process runs one status query and starts a countdown ending at now plus
 * orderExpireMilliSec. mState moves from copy-to-transfer to check-transfer when the activity
 * restarts, and to expired when the order closes or the countdown ends; no code leaves the expired
 * state. TransferViews draws each state on one action button, while PaymentQuerier sends the
 * queries and, on a final result, stops the tick and opens ResultPage.
 */
package com.galviza.gcd.sdk.ui._page

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalrevo.lib.ui.button.PpButton
import com.galviza.gcd.sdk.ActivityStack
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.HttpV2Api
import com.galviza.gcd.sdk.http.req.QueryPaymentResultV2Req
import com.galviza.gcd.sdk.http.resp.PayResp
import com.galviza.gcd.sdk.http.resp.PayRespDataBean
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui.base.BaseStyleActivity
import com.galviza.gcd.sdk.ui.base.gone
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.util.AmountUtil
import com.galviza.gcd.sdk.util.FontUtil
import com.galviza.gcd.sdk.util.GsonUtil
import com.galviza.gcd.sdk.util.SizeUtils
import com.galviza.gcd.sdk.util.StatisticsUtil
import com.galviza.gcd.sdk.util.StringUtil
import com.galviza.gcd.sdk.util.Tick
import com.galviza.gcd.sdk.util.ToastUtils

class PayByBankTransferPage : BaseStyleActivity() {
    /**
     * Set in init and replaced in startCountdown; cleared on destroy, on a closed order and before
     * opening the result page.
     */
    var mTick: Tick? = null
    val mU by lazy { TransferViews() }
    private val mD by lazy { PaymentQuerier() }

    private var payAmount: Long = 0
    private var mPayResult: PayRespDataBean? = null
    private var mVirtualNo: String? = null
    /**
     * 1 asks the user to copy the account number, 2 lets them ask the server whether the transfer
     * arrived, 3 means expired.
     */
    var mState = STATE_CPY_TO_TRANSFER

    companion object {
        private const val STATE_CPY_TO_TRANSFER = 1
        private const val STATE_CHK_TRANSFER = 2

        //超过了会话的有效期
        private const val STATE_EXPIRE = 3

        fun launch(context: Context, payAmount: Long, bean: PayRespDataBean) {
            val intent = Intent(context, PayByBankTransferPage::class.java)
            intent.putExtra("PAYAMOUNT", payAmount)
            // The bean travels as a Gson string, since extras decodes it back with GsonUtil.
            intent.putExtra("BEAN", GsonUtil.toJson(bean))
            context.startActivity(intent)
        }
    }

    override fun layoutId() = R.layout.gcd_pay_by_bank_transfer_page_layout

    override fun extras() {
        // A missing amount reads as 0.
        payAmount = intent.getLongExtra("PAYAMOUNT", 0)
        // Without a BEAN extra, mPayResult and mVirtualNo stay null, so the account fields get no
        // data and process starts no countdown.
        intent?.getStringExtra("BEAN")?.let {
            mPayResult = GsonUtil.fromJson(it, PayRespDataBean::class.java)
            mVirtualNo = mPayResult?.payerVirtualAccNo
        }
    }

    override fun init() {
        super.init()
        setStatusBarColor(
            ContextCompat.getColor(
                this,
                R.color.gcd_page_bg_color
            )
        )
        mTick = Tick.getInstance()
        mU.showAccountDetails()
        mU.updateActionButton()
    }

    override fun initView() {
        StatisticsUtil.get().logPageViewEvent(
            "PayWithBankTransferVerifyPageVisit", "BankTransferVerifyPage(SDK)"
        )
    }

    override fun process() {
        // Hidden again in either callback of the query below.
        showLoading()
        //先查一次
        mD.queryPaymentResult(false)
        mPayResult?.let {
            // The end time is absolute; updateCountdown reads leftTime as seconds, so 900000 ms
            // would show 15:00.
            mU.startCountdown(System.currentTimeMillis() + it.orderExpireMilliSec)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Expired is final, so returning to the page never brings back the transfer button.
        if (mState == STATE_EXPIRE) return
        mState = STATE_CHK_TRANSFER
        mU.updateActionButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so no countdown callback runs against a destroyed page.
        mTick?.clear()
    }

    inner class PaymentQuerier {
        fun queryPaymentResult(forceBack: Boolean) {
            val req = QueryPaymentResultV2Req().also {
                // The order is looked up by ConfigCenter's orderNo and payToken, not by the bean
                // passed to launch.
                it.orderNo = ConfigCenter.get().orderNo
                it.payToken = ConfigCenter.get().payToken
            }
            HttpV2Api.queryPaymentResult(req, object : Api.Listener<PayResp> {
                override fun cancel(request: Request<*>?, c: Cancelable) {
                    addCancelable(request, c)
                }

                override fun success(resp: PayResp) {
                    hideLoading()
                    if (resp.isSuccess) {
                        // A response that arrives after expiry is ignored, so the expired view is
                        // not overwritten.
                        if (mState == STATE_EXPIRE) return
                        resp.data?.let {
                            findViewById<TextView>(R.id.gcd_account_name).text =
                                it.merchantName
                            if (it.isPayOrderClosed) {
                                mState = STATE_EXPIRE
                                mTick?.clear()
                                mU.showExpiredState()
                            } else {
                                if (it.isPayOrderSuccess || it.isPayOrderFail || forceBack) {
                                    mTick?.clear()
                                    ResultPage.start(this@PayByBankTransferPage, it, null, "Bank Transfer")
                                    // The return skips the button update below.
                                    return//去结果页
                                }
                            }
                        }
                        // Also reached when data is null or the order is still pending.
                        mU.updateActionButton()
                    } else {
                        // A business failure only shows its message; mState is unchanged.
                        ToastUtils.showLong(resp.respMsg)
                    }
                }

                override fun fail(errMsg: String?) {
                    hideLoading()
                    ToastUtils.showLong(errMsg)
                }
            })
        }
    }

    inner class TransferViews {
        fun showAccountDetails() {
            findViewById<TextView>(R.id.gcd_account_number).text =
                StringUtil.getFormatPhone(mVirtualNo)
            findViewById<TextView>(R.id.gcd_account_name).text = mPayResult?.merchantName
            findViewById<PpButton>(R.id.gcd_cpy).setOnClickListener { onCopyClicked(it) }
            findViewById<TextView>(R.id.gcd_product).text =
                ConfigCenter.get().productName//是不是要加(if any)
            findViewById<TextView>(R.id.gcd_title_amount).text =
                AmountUtil.getFormatAmountWithCurrency(payAmount)
            FontUtil.setTextViewFont(
                findViewById<TextView>(R.id.gcd_title_amount),
                "fonts/JalreVoNum-Bold.ttf"
            )

        }

        fun onCopyClicked(view: View) {
            // The copy icon does nothing without a virtual number and logs no statistics event,
            // unlike copyAccountNumber.
            if (!TextUtils.isEmpty(mVirtualNo)) {
                StringUtil.copyText(mVirtualNo)
                ToastUtils.showLong(getString(R.string.gcd_str_copy_successful))
            }
        }

        /**
         * Copies without an emptiness check and logs a "Copy" click.
         */
        fun copyAccountNumber(page: PayByBankTransferPage) {
            StringUtil.copyText(page.mVirtualNo)
            ToastUtils.showLong(getString(R.string.gcd_str_copy_successful))
            StatisticsUtil.get().logClickEvent(
                "PayWithBankTransferVerifyPageElementClick", "BankTransferVerifyPage(SDK)", "Copy"
            )
        }

        fun updateActionButton() {
            when (mState) {
                STATE_CPY_TO_TRANSFER -> {
                    // Only this branch sets the button visible; the other states keep whatever
                    // visibility it already has.
                    findViewById<GCDButton>(R.id.gcd_action_btn).visibility = View.VISIBLE
                    findViewById<GCDButton>(R.id.gcd_action_btn).text =
                        getString(R.string.gcd_str_copy_account_number_to_transfer)
                    findViewById<GCDButton>(R.id.gcd_action_btn).setOnGCDClickListener {
                        copyAccountNumber(this@PayByBankTransferPage)
                    }
                }
                STATE_CHK_TRANSFER -> {
                    findViewById<GCDButton>(R.id.gcd_action_btn).let {
                        it.text = getString(R.string.gcd_str_i_have_made_this_transfer)
                        it.setOnGCDClickListener { queryTransferResult(this@PayByBankTransferPage) }
                    }
                }
                STATE_EXPIRE -> {
                    findViewById<GCDButton>(R.id.gcd_action_btn).let {
                        it.text = getString(R.string.gcd_order_expired)
                        it.setOnGCDClickListener { resetSdkState() }
                    }
                }
            }
        }

        fun resetSdkState() {
            // In the expired state the button closes every activity held by ActivityStack.
            ActivityStack.getInstance().finishAll()
        }

        fun updateCountdown(page: PayByBankTransferPage, leftTime: Int) {
            val paymentQuerier = page.mD
            // For example, leftTime 125 gives min 2 and sec 5, shown as "02" and "05".
            val min = leftTime / 60
            val sec = leftTime % 60
            // poll the payment result every 30 seconds
            if (leftTime % 30 == 0) {
                paymentQuerier.queryPaymentResult(false)
            }
            page.findViewById<TextView>(R.id.gcd_min).text = String.format("%02d", min)
            page.findViewById<TextView>(R.id.gcd_sec).text = String.format("%02d", sec)
        }

        fun startCountdown(endTime: Long) {
            // Each tick redraws the minute and second labels; the finish callback expires the
            // order.
            mTick = Tick.getInstance(1000)
            mTick?.startWithEndTime(
                endTime,
                { leftTime -> updateCountdown(this@PayByBankTransferPage, leftTime) },
                { expireOrder(this@PayByBankTransferPage) }
            )
        }

        fun expireOrder(mainActivity: PayByBankTransferPage) {
            // Expiry by countdown sets the state and draws it without asking the server.
            mainActivity.mState = STATE_EXPIRE
            showExpiredState()
            updateActionButton()
        }

        fun showExpiredState() {
            val drawableI: Drawable? =
                ContextCompat.getDrawable(this@PayByBankTransferPage, R.drawable.gcd_red_i)
            // The info line becomes a red warning with a leading icon, and the countdown labels
            // are hidden below.
            findViewById<TextView>(R.id.gcd_info)?.setText(
                "This payment request has expired, please request again."
            )
            findViewById<TextView>(R.id.gcd_info)?.setTextColor(
                Color.parseColor(
                    "#FE5455"
                )
            )
            findViewById<TextView>(R.id.gcd_info)?.setGravity(Gravity.LEFT)
            findViewById<TextView>(R.id.gcd_info)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawableI, null, null, null
            )
            findViewById<TextView>(R.id.gcd_info)
                ?.setCompoundDrawablePadding(SizeUtils.dp2px(4f))

            findViewById<TextView>(R.id.gcd_min).gone()

            findViewById<TextView>(R.id.gcd_colon).gone()

            findViewById<TextView>(R.id.gcd_sec).gone()
        }

        fun queryTransferResult(page: PayByBankTransferPage) {
            // Loading shows until the forced query answers; its success or fail callback hides it.
            page.showLoading()
            page.mD.queryPaymentResult(true)
            StatisticsUtil.get().logClickEvent(
                "PayWithBankTransferVerifyPageElementClick",
                "BankTransferVerifyPage(SDK)",
                "QueryTransfer"
            )
        }
    }
}
