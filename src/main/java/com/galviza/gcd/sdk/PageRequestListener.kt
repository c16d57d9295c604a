package com.galviza.gcd.sdk

import android.widget.ProgressBar
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.resp.CommonResult
import com.galviza.gcd.sdk.ui.base.gone
import com.galviza.gcd.sdk.util.ToastUtils
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request

/**
 * Result of resending the wallet OTP: a sent code starts the resend countdown, anything else
 * shows the reason and offers the resend link again.
 */
internal class PageRequestListener(private val fragment: OtpVerifyFragment) : Api.Listener<CommonResult> {

    override fun cancel(request: Request<*>?, cancelable: Cancelable) {
        fragment.addCancelable(request, cancelable)
    }

    override fun fail(msg: String?) {
        fragment.view?.findViewById<ProgressBar>(R.id.gcd_loading).gone()
        fragment.resetResendButton()
        ToastUtils.showLong(msg)
    }

    override fun success(result: CommonResult) {
        fragment.view?.findViewById<ProgressBar>(R.id.gcd_loading).gone()
        if (result.isSuccess) {
            fragment.startCountdown()
        } else {
            fragment.resetResendButton()
            ToastUtils.showLong(result.respMsg)
        }
    }
}
