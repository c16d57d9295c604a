package core

import com.galviza.gcd.sdk.http.resp.CommonResult
import com.galviza.gcd.sdk.ui._page.OcBindWalletOtpActivity

/**
 * A code sent again by SMS (type 0) or voice call (type 1): the same outcome as the first request.
 */
class ResendOtpCallback(activity: OcBindWalletOtpActivity, @JvmField val type: Int) : SendSmsCallback(activity) {

    override fun success(result: CommonResult) {
        super.success(result)
        android.util.Log.i("OcBindWalletOtp", "resend by ${if (type == 1) "voice" else "sms"}: ${result.isSuccess}")
    }
}
