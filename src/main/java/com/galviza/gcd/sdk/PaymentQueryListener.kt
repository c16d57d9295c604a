/*
 * Handles payment status query results for a PollingPaymentResultFragment. Cancellations are
 * registered with the fragment. A failure opens ResultPage with a result built from status 2 and
 * the error message, together with the fragment's selected method. A success is passed to the
 * fragment's verify page if it has one.
 */
package com.galviza.gcd.sdk

import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.resp.PayResp
import com.galviza.gcd.sdk.http.resp.PayRespDataBean
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui._page.ResultPage

internal class PaymentQueryListener(private val pollingFragment: PollingPaymentResultFragment) :
    Api.Listener<PayResp> {
    override fun cancel(r: Request<*>?, c: Cancelable) {
        pollingFragment.addCancelable(r, c)
    }

    override fun fail(msg: String?) {
        val payRespData = PayRespDataBean().apply {
            this.status = 2
            this.msg = msg
        }
        ResultPage.start(pollingFragment.activity, payRespData, pollingFragment.selectedMethod)
    }

    override fun success(payResp: PayResp) {
        pollingFragment.verifyPage?.handlePayRsp(payResp)
    }
}
