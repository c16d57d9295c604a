/*
 * Receives the sign-up reply that CheckOtpListener triggers when page.isRegister is false. On
 * success it sets the page's isTier0 flag and hands the reply to the SmsSender callback, the same
 * hand-off LogInListener makes. On failure it clears the pin view and shows the server message as
 * a failed result.
 */
package com.galviza.gcd.sdk.ui._page.v2

import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.resp.LogInRsp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui.view.PinEntryView
import com.galviza.gcd.sdk.util.ToastUtils

internal class SignUpListener(
    private val page: LoginCheckOtpPage,
    private val callback: LoginCheckOtpPage.SmsSender
) : Api.Listener<LogInRsp> {


    override fun cancel(request: Request<*>?, cancelable: Cancelable) {
        page.addCancelable(request, cancelable)
    }

    override fun fail(msg: String?) {
        page.hideLoading()
        ToastUtils.showLong(msg)
    }

    override fun success(resp: LogInRsp) {
        // Loading is hidden before either branch, so both outcomes leave the page idle.
        page.hideLoading()

        if(resp.isSuccess){
            // Set before handleLoginResponse, so the callback already sees the flag on the page.
            page.isTier0 = true
            callback.handleLoginResponse(resp)
        } else {
            page.findViewById<PinEntryView>(R.id.gcd_id_pinView).clear()
            page.uiHelper.showResult(false,resp.getRespMsg())
        }
    }
}
