package core

import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.resp.CommonResult
import com.galviza.gcd.sdk.ui._page.OcBindWalletOtpActivity
import com.galviza.gcd.sdk.util.ToastUtils
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request

/**
 * The check of the entered code, which also binds the wallet account: a bound account ends the OK
 * card flow (oc_active_finish) and closes the page; a wrong code shows why and the page stays.
 */
class VerifyOtpCallback(@JvmField val activity: OcBindWalletOtpActivity) : Api.Listener<CommonResult> {

    override fun success(result: CommonResult) {
        activity.hideLoading()
        if (result.isSuccess) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("oc_active_finish"))
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            val msg = result.respMsg
            ToastUtils.showShort(if (msg.isNullOrEmpty()) activity.getErrorText(result.respCode, 0) else msg)
        }
    }

    override fun fail(msg: String?) {
        activity.hideLoading()
        ToastUtils.showShort(msg)
    }

    override fun cancel(request: Request<*>?, cancelable: Cancelable) {
        if (request != null) {
            OcBindWalletOtpActivity.putCallback(activity, request, cancelable)
        }
    }
}
