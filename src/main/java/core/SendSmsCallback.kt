package core

import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.resp.CommonResult
import com.galviza.gcd.sdk.ui._page.OcBindWalletOtpActivity
import com.galviza.gcd.sdk.ui.view.VerifyCodeView
import com.galviza.gcd.sdk.util.ToastUtils
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request

/**
 * The first code request of the wallet-binding OTP page: once the code is sent the countdown of
 * the page's verify-code view starts; otherwise the view may send again and the message shows.
 */
open class SendSmsCallback(@JvmField val activity: OcBindWalletOtpActivity) : Api.Listener<CommonResult> {

    override fun success(result: CommonResult) {
        if (result.isSuccess) {
            verifyCodeView().countdownTimer.start()
        } else {
            fail(result.respMsg)
        }
    }

    override fun fail(msg: String?) {
        verifyCodeView().enableSend()
        ToastUtils.showShort(msg)
    }

    override fun cancel(request: Request<*>?, cancelable: Cancelable) {
        if (request != null) {
            OcBindWalletOtpActivity.putCallback(activity, request, cancelable)
        }
    }

    fun verifyCodeView(): VerifyCodeView = activity.findViewById(R.id.verify_code_view)
}
