/*
 * Waits for a payment to settle by querying its result again and again until the server says it
 * needs a manual check, while a countdown runs on the main thread. setupView reads the time limit,
 * starts PaymentCountdownTask and fires the first query. While polling stays true, the next query
 * starts right away after any failure, any unsuccessful response, or any result without the
 * manual-check flag. OTP and retry are switched off for this page.
 */
package com.galviza.gcd.sdk

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.HttpV2Api
import com.galviza.gcd.sdk.http.req.QueryPaymentResultV2Req
import com.galviza.gcd.sdk.http.resp.PayResp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui.view.TransactionCountdownView

/**
 * Polling payment result page
 */
internal class PollingPaymentResultFragment : BasePaymentFragment() {
    companion object {
    }

    /**
     * Seconds that the countdown and the end time are based on; 15 unless arguments supply a
     * positive queryMaxSec.
     */
    private var maxQuerySeconds = 15
    @JvmField var countdownView: TransactionCountdownView? = null
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Measured on SystemClock.elapsedRealtime, so changes to the wall clock do not move the
     * deadline.
     */
    @JvmField var endTimeMillis: Long = 0
    /**
     * Checked before each new query; once false, replies no longer start another request or reach
     * verifyPage.
     */
    @JvmField var polling = true

    override fun clearViewCache() {}

    override fun isRetryAllowed(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.gcd_polling_payment_result_layout
    }

    override fun initData() {}

    override fun isOtpRequired(): Boolean {
        return false
    }

    override fun setupView() {
        maxQuerySeconds = arguments?.getInt("queryMaxSec", 15) ?: 15
        if (maxQuerySeconds <= 0) {
            maxQuerySeconds = 15
        }

        countdownView = mParentView.findViewById(R.id.gcd_countDownView)
        countdownView?.setMaxCountdown(maxQuerySeconds)
        // With 15 seconds and elapsedRealtime at 100000 ms, the end time is 115000 ms.
        endTimeMillis = SystemClock.elapsedRealtime() + maxQuerySeconds.toLong() * 1000L
        handler.post(PaymentCountdownTask(this))

        queryPaymentResult()
    }

    private fun queryPaymentResult() {
        val req = QueryPaymentResultV2Req()
        req.orderNo = ConfigCenter.get().orderNo
        req.payToken = ConfigCenter.get().payToken
        req.endFlag = false
        HttpV2Api.queryPaymentResult(req, object : Api.Listener<PayResp> {
            override fun cancel(request: Request<*>?, cancelable: Cancelable) {
                addCancelable(request, cancelable)
            }

            override fun fail(msg: String?) {
                if (polling) {
                    // Continue polling
                    queryPaymentResult()
                }
            }

            override fun success(payResp: PayResp) {
                if (payResp.isSuccess) {
                    if (polling) {
                        val data = payResp.data
                        if (!data.isPayNeedManualCheck()) {
                            // Continue polling
                            queryPaymentResult()
                        } else {
                            val page = verifyPage
                            page?.handlePayRsp(payResp)
                        }
                    }
                } else {
                    if (polling) {
                        queryPaymentResult() // Continue polling
                    }
                }
            }
        })
    }


    override fun processLogic() {}

    override fun onDetach() {
        super.onDetach()
        // Drops any pending countdown task posted on this handler so it does not run after the
        // fragment leaves its activity.
        handler.removeCallbacksAndMessages(null)
    }
}
