/*
 * Receives the login reply that CheckOtpListener triggers with an SMS token. A successful reply
 * goes to the page's SmsSender callback through handleLoginResponse. Otherwise the pin view is
 * cleared and the reply message is shown through page.uiHelper as a failed result.
 */
package com.galviza.gcd.sdk.ui._page.v2

import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.resp.LogInRsp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui.view.PinEntryView
import com.galviza.gcd.sdk.util.ToastUtils

internal class LogInListener(
    private val page: LoginCheckOtpPage,
    private val callback: LoginCheckOtpPage.SmsSender
) : Api.Listener<LogInRsp> {


    override fun cancel(request: Request<*>?, cancelable: Cancelable) {
        page.addCancelable(request, cancelable)
    }

    override fun fail(msg: String?) {
        // A transport failure only toasts; the pin view keeps its digits.
        page.hideLoading()
        ToastUtils.showLong(msg)
    }

    override fun success(resp: LogInRsp) {
        // Loading is hidden before either branch, so both outcomes leave the page idle.
        page.hideLoading()

        if(resp.isSuccess){
            callback.handleLoginResponse(resp)
        } else {
            page.findViewById<PinEntryView>(R.id.gcd_id_pinView).clear()
            page.uiHelper.showResult(false,resp.getRespMsg())
        }
    }
}
