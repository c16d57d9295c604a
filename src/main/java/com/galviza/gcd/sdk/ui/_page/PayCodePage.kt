/*
 * Shows a pay code for the current order with a countdown clock and one button whose text and
 * action follow a three-value state. The code and amount arrive as intent extras and are drawn by
 * CounterStateChange. A Tick countdown updates the clock every second and sends a payment-status
 * query through PaymentQuery every 30 seconds. Query results go to onRefreshCallback, which marks
 * the code expired, opens ResultPage, or just refreshes the button. When the countdown ends the
 * state becomes STATE_EXPIRE and a new code is requested at once; a successful refresh sets the
 * state back to STATE_CPY_TO_PAY and restarts the timer.
 */
package com.galviza.gcd.sdk.ui._page

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jalrevo.lib.ui.button.PpButton
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.HttpV2Api
import com.galviza.gcd.sdk.http.req.PayCodeOrderReq
import com.galviza.gcd.sdk.http.req.QueryPaymentResultV2Req
import com.galviza.gcd.sdk.http.resp.PayResp
import com.galviza.gcd.sdk.http.resp.PayRespDataBean
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui.base.BaseStyleActivity
import com.galviza.gcd.sdk.ui.base.visible
import com.galviza.gcd.sdk.util.AmountUtil
import com.galviza.gcd.sdk.util.FontUtil
import com.galviza.gcd.sdk.util.GsonUtil
import com.galviza.gcd.sdk.util.StatisticsUtil
import com.galviza.gcd.sdk.util.StringUtil
import com.galviza.gcd.sdk.util.Tick
import com.galviza.gcd.sdk.util.ToastUtils

class PayCodePage : BaseStyleActivity() {

    /**
     * Makes every view update: the code digits, product name, amount, button state and clock text;
     * created on first use.
     */
    private val mU: CounterStateChange by lazy {
        CounterStateChange()
    }

    /**
     * Sends the payment-status query, and its listener passes each outcome to the companion
     * callbacks.
     */
    private val mD: PaymentQuery by lazy {
        PaymentQuery()
    }

    /**
     * Current pay code data, read from the BEAN extra and replaced on each successful refreshCode;
     * while it is null the code fields stay unset and process starts no timer.
     */
    private var mPayResult: PayRespDataBean? = null
    /**
     * Kept so onDestroy and onRefreshCallback can clear the running countdown; each startTimer
     * call overwrites it.
     */
    private var mTick: Tick? = null
    /**
     * Starts at STATE_CPY_TO_PAY. onRestart moves it to STATE_CHK_PAY, a finished countdown or a
     * closed order moves it to STATE_EXPIRE, and a successful refreshCode sets it back to
     * STATE_CPY_TO_PAY.
     */
    private var mState = STATE_CPY_TO_PAY

    // 订单金额
    private var payAmount: Long = 0L

    /**
     * A missing PAYAMOUNT reads as 0, and a missing BEAN leaves mPayResult null.
     */
    override fun extras() {
        payAmount = intent.getLongExtra("PAYAMOUNT", 0)
        intent?.getStringExtra("BEAN")?.let {
            mPayResult = GsonUtil.fromJson(it, PayRespDataBean::class.java)
        }
    }

    override fun init() {
        super.init()

        setStatusBarColor(ContextCompat.getColor(this, R.color.gcd_page_bg_color))

        //初始化塞进去值
        mU.showCode()
    }

    override fun initView() {
        StatisticsUtil.get().logPageViewEvent("PayWithJalreVoCodeVerifyPageVisit", "JalreVoCodeVerifyPage(SDK)")
    }

    /**
     * The status query is sent even without pay code data. Its success or failure callback hides
     * the loading shown here.
     */
    override fun process() {
        showLoading()
        //查询一次支付结果，有支付码时开始倒计时
        mD.query(false)
        val hmm = mPayResult ?: return

        // The end time is absolute: a payCodeExpireMilliSec of 600000 ends the countdown ten
        // minutes from now.
        mU.startTimer(System.currentTimeMillis() + hmm.payCodeExpireMilliSec)
    }

    //重新获取支付码
    private fun refreshCode() {
        // Uses the same payToken and orderNo from ConfigCenter as the status query, so the new
        // code belongs to the same order.
        val req = PayCodeOrderReq().apply {
            payToken = ConfigCenter.get().payToken
            orderNo = ConfigCenter.get().orderNo
        }
        HttpV2Api.payCodeOrder(req, object : Api.Listener<PayResp> {
            override fun cancel(request: Request<*>?, c: Cancelable) {
                addCancelable(request, c)
            }

            override fun fail(s: String?) {
                ToastUtils.showLong(s)
            }

            override fun success(resp: PayResp) {
                if (resp.isSuccess()) {
                    // Setting the state first lets updateButton turn the refresh button back into
                    // copy. A failed response leaves STATE_EXPIRE and the refresh button in place,
                    // so the user can try again.
                    mState = STATE_CPY_TO_PAY
                    mPayResult = resp.data
                    mPayResult?.let {
                        mU.startTimer(System.currentTimeMillis() + it.payCodeExpireMilliSec)
                    }
                    mU.showCode()
                    mU.updateButton()
                    return
                }
                ToastUtils.showLong(resp.respMsg)
            }
        })
    }

    //////////////////////////////////helper///////////////////////////////////
    private inner class CounterStateChange {

        //展示支付码、商品名和金额
        fun showCode() {
            val hmm = mPayResult
            if (hmm != null) {
                //设置验证码
                val code = hmm.payCode
                // The code is shown as two groups of three: "123456" puts "123" in gcd_confirm and
                // "456" in gcd_right. A code shorter than six leaves gcd_right unchanged, and one
                // shorter than three leaves both unchanged.
                if (!TextUtils.isEmpty(code) && code.length >= 3) {
                    findViewById<TextView>(R.id.gcd_confirm).text = code.substring(0, 3)

                }
                if (!TextUtils.isEmpty(code) && code.length >= 6) {
                    findViewById<TextView>(R.id.gcd_right).text = code.substring(3, 6)
                }
            }
            //设置金额
            findViewById<TextView>(R.id.gcd_product).text = ConfigCenter.get().productName

            findViewById<TextView>(R.id.gcd_title_amount).text =
                AmountUtil.getFormatAmountWithCurrency(payAmount)

            //设置字体
            FontUtil.setTextViewFont(findViewById<TextView>(R.id.gcd_title_amount), "fonts/JalreVoNum-Bold.ttf")
        }

        /**
         * Sets the text and click action of the single gcd_copy button for mState, and any other
         * value leaves the button as it is. Only the copy state makes the button visible. It is
         * called only from callbacks, so the button gets its action after the first query result,
         * a restart, a refresh or the end of the countdown.
         */
        fun updateButton() {
            when (mState) {
                STATE_CPY_TO_PAY -> {
                    visible(findViewById(R.id.gcd_copy))
                    findViewById<PpButton>(R.id.gcd_copy).setText(
                        getString(R.string.gcd_copy_jalrevo_code)
                    )

                    findViewById<PpButton>(R.id.gcd_copy).setOnClickListener {
                        onCopyClick(this@PayCodePage, it)
                    }
                }

                STATE_CHK_PAY -> {
                    findViewById<PpButton>(R.id.gcd_copy).setText(
                        getString(R.string.gcd_str_i_have_made_this_payment)
                    )

                    findViewById<PpButton>(R.id.gcd_copy).setOnClickListener {
                        onQueryClick(this@PayCodePage, it)
                    }
                }

                STATE_EXPIRE -> {
                    findViewById<PpButton>(R.id.gcd_copy).setText(
                        getString(R.string.gcd_refresh)
                    )

                    findViewById<PpButton>(R.id.gcd_copy).setOnClickListener {
                        onRefreshClick(this@PayCodePage, it)
                    }
                }

                else -> {

                }
            }
        }

        /**
         * Used when the countdown ends or the order is closed, so the clock shows 00:00 instead of
         * the last tick.
         */
        fun resetTimerText() {
            findViewById<TextView>(R.id.gcd_min).text = "00"
            findViewById<TextView>(R.id.gcd_sec).text = "00"
        }

        /**
         * Asks Tick for a 1000 ms step; each step goes to onTick, and the end goes to
         * onCountdownFinished with this helper.
         */
        fun startTimer(endTime: Long) {
            mTick = Tick.getInstance(1000L)
            mTick?.startWithEndTime(
                endTime,
                { onTick(this@PayCodePage, it) },
                { onCountdownFinished(this@PayCodePage, this@CounterStateChange) }
            )
        }
    }

    private inner class PaymentQuery {
        /**
         * isManual marks a query started by the button; it makes onRefreshCallback open the result
         * page whatever the payment status.
         */
        fun query(isManual: Boolean) {
            val req = QueryPaymentResultV2Req().apply {
                orderNo = ConfigCenter.get().orderNo
                payToken = ConfigCenter.get().payToken
            }
            HttpV2Api.queryPaymentResult(req, object : Api.Listener<PayResp> {
                override fun cancel(request: Request<*>?, c: Cancelable) {
                    onQueryCancelCallback(this@PayCodePage, request, c)
                }

                override fun fail(s: String?) {
                    onQueryFailCallback(this@PayCodePage, s)
                }

                override fun success(resp: PayResp) {
                    onRefreshCallback(this@PayCodePage, resp, isManual)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mTick?.clear()
    }

    /**
     * Runs when the screen returns after being stopped, for example after switching to another
     * app. A code that has not expired then gets the query button instead of copy.
     */
    override fun onRestart() {
        super.onRestart()
        //已经过期过就不用改变状态了就让他刷新，如果没有变过就刷新按钮状态
        if (mState != STATE_EXPIRE) {
            mState = STATE_CHK_PAY
            mU.updateButton()
        }
    }

    override fun layoutId(): Int = R.layout.gcd_pay_code_page_layout

    companion object {
        /**
         * Passes the bean as JSON under BEAN and the amount under PAYAMOUNT, the same keys that
         * extras reads.
         */
        fun start(context: Context, orderAmount: Long, result: PayRespDataBean) {
            context.startActivity(Intent(context, PayCodePage::class.java).apply {
                putExtra("PAYAMOUNT", orderAmount)
                putExtra("BEAN", GsonUtil.toJson(result))
            })
        }
        // CPY_TO_PAY = 复制到PalmPay付款
        private const val STATE_CPY_TO_PAY = 1
        // CHK_PAY = 查询付款结果
        private const val STATE_CHK_PAY = 2
        // 其他情况都是展示刷新位置
        private const val STATE_EXPIRE = 3

        //////////////////////////////////callback///////////////////////////////////
        private fun onCountdownFinished(host: PayCodePage, counterStateChange: CounterStateChange) {
            //将状态设置到过期
            host.mState = STATE_EXPIRE
            //重置timer
            counterStateChange.resetTimerText()
            // The button turns to refresh before the request is sent, so if refreshCode fails the
            // user can tap to retry.
            counterStateChange.updateButton()

            // Requests a new code right away, without waiting for a tap.
            host.refreshCode()
        }

        /**
         * remainingSeconds is split into minutes and seconds: 125 gives "02" and "05". When it is
         * a multiple of 30, such as 120 or 90, a non-manual status query is also sent.
         */
        private fun onTick(host: PayCodePage, remainingSeconds: Int) {
            //每30秒刷新一下当前状态
            if (remainingSeconds % 30 == 0) {
                host.mD.query(false)
            }

            val seconds = remainingSeconds % 60
            val minutes = remainingSeconds / 60

            host.findViewById<TextView>(R.id.gcd_min).text =
                String.format("%02d", minutes)
            host.findViewById<TextView>(R.id.gcd_sec).text =
                String.format("%02d", seconds)
        }

        /**
         * The loading shown here is hidden in onRefreshCallback or onQueryFailCallback.
         */
        private fun onQueryClick(host: PayCodePage, view: View) {
            //此处需要的是手动查询，将返回传递
            host.showLoading()
            host.mD.query(true)
            StatisticsUtil.get().logClickEvent("PayWithJalreVoCodeVerifyElementClick","JalreVoCodeVerifyPage(SDK)", "QueryTransfer")
        }

        private fun onRefreshClick(host: PayCodePage, view: View) {
            //刷新的点击处理
            host.refreshCode()
        }

        /**
         * Copies whatever payCode mPayResult holds at the time of the tap, which after a refresh
         * is the new code.
         */
        private fun onCopyClick(host: PayCodePage, view: View) {
            //复制点击处理
            StringUtil.copyText(host.mPayResult?.payCode)
            ToastUtils.showLong(host.getString(R.string.gcd_str_copy_successful))

            StatisticsUtil.get().logClickEvent("PayWithJalreVoCodeVerifyElementClick","JalreVoCodeVerifyPage(SDK)","Copy")
        }

        /**
         * Unsuccessful responses change nothing, and neither does any result while the state is
         * STATE_EXPIRE; the loading indicator is hidden in every case.
         */
        private fun onRefreshCallback(host: PayCodePage, result: PayResp, isManual: Boolean) {
            host.hideLoading()
            if (result.isSuccess() && host.mState != STATE_EXPIRE) {
                result.data?.let {
                    //判断是否过期了
                    when {
                        // A closed order expires the code: the countdown is cleared, the clock
                        // reads 00:00, and the call below then turns the button to refresh.
                        it.isPayOrderClosed() -> {
                            host.mState = STATE_EXPIRE

                            host.mTick?.clear()
                            host.mU.resetTimerText()
                        }

                        //支付成功、失败或手动查询时跳转结果页
                        it.isPayOrderSuccess() || it.isPayOrderFail() || isManual -> {
                            // A manual query also ends here even when the order is still pending;
                            // the return skips the button update below.
                            host.mTick?.clear()
                            ResultPage.start(host, result.data, methodDesc = host.getString(R.string.gcd_str_pay_code))
                            return
                        }
                    }
                }
                // Also reached when data is null, or when an automatic query finds the order still
                // open, so the button matches the current mState.
                host.mU.updateButton()
            }
        }

        //网络取消的回调
        private fun onQueryCancelCallback(host: PayCodePage, request: Request<*>?, cancelable: Cancelable) {
            host.addCancelable(request, cancelable)
        }

        /**
         * hideLoading pairs with the showLoading from process or onQueryClick.
         */
        private fun onQueryFailCallback(host: PayCodePage, reason: String?) {
            //查询失败，提示原因
            host.hideLoading()
            ToastUtils.showLong(reason)
        }
    }
}
