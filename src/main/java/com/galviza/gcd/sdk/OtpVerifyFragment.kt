/*
 * Runs the SMS code entry page of a wallet payment. It fills in the phone, product and amount,
 * starts a 60-second resend countdown, and submits the code once six digits are entered. A resend
 * calls HttpV2Api.sendSms and shows the progress bar in place of the resend label. The
 * isRetryAllowed and isOtpRequired hooks show and hide that progress bar. A verification reply
 * with one of three listed codes shows the server message and clears the pin entry.
 */
package com.galviza.gcd.sdk

import com.galviza.gcd.sdk.util.ToastUtils
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.HttpV2Api
import com.galviza.gcd.sdk.http.req.SendSmsV2Req
import com.galviza.gcd.sdk.http.resp.CommonResult
import com.galviza.gcd.sdk.ui.base.gone
import com.galviza.gcd.sdk.ui.base.visible
import com.galviza.gcd.sdk.ui.view.PinEntryView
import com.galviza.gcd.sdk.ui.view.TitleBar
import com.galviza.gcd.sdk.util.AmountUtil
import com.galviza.gcd.sdk.util.FontUtil
import com.galviza.gcd.sdk.util.StatisticsUtil
import com.galviza.gcd.sdk.util.StringUtil

class OtpVerifyFragment : BasePaymentFragment() {
    override fun getLayoutResId(): Int = R.layout.gcd_verify_jalrevo_otp_layout

    private fun onBackClicked() {
        showUnfinishedDialog()
    }

    /**
     * Besides answering true, this shows the loading spinner as a side effect.
     */
    override fun isRetryAllowed(): Boolean {
        requireView().findViewById<ProgressBar>(R.id.gcd_loading).visible()
        return true
    }

    /**
     * Hides the spinner that a resend showed, then answers true.
     */
    override fun isOtpRequired(): Boolean {
        requireView().findViewById<ProgressBar>(R.id.gcd_loading).gone()
        return true
    }

    /**
     * A deadline in elapsedRealtime milliseconds, so it keeps counting during device sleep and
     * ignores wall-clock changes.
     */
    var expireTime: Long = 0

    /**
     * Each call sets the deadline 60 s ahead and starts a new refresh loop on the main thread. A
     * loop from an earlier call keeps running and reads the same expireTime. The call ends by
     * showing a toast with the configured phone.
     */
    fun startCountdown() {
        expireTime = SystemClock.elapsedRealtime() + 60 * 1000
        val handler = Handler(Looper.getMainLooper())
        // Refreshes the resend label until the countdown runs out
        handler.post(object : Runnable {
            override fun run() {
                // Without a view there is nothing to refresh, so the loop ends here.
                if (view == null) {
                    return
                }
                val now = SystemClock.elapsedRealtime()
                val remaining = expireTime - now
                // With under one second left, the label goes back to its resend state, so a 0 s
                // label never shows.
                if (remaining < 1000) {
                    resetResendButton()
                    return
                }
                // For example, 59,400 ms remaining gives 59. Integer division truncates, so the
                // label counts down to 1 before switching.
                val seconds = (remaining / 1000).toInt()
                if (!isDetached) {
                    requireView().findViewById<TextView>(R.id.gcd_send_sms).visible()
                    requireView().findViewById<TextView>(R.id.gcd_send_sms).isEnabled = false
                    requireView().findViewById<TextView>(R.id.gcd_send_sms).setText(
                        getString(
                            R.string.gcd_str_resend_with_time,
                            seconds
                        )
                    )
                    requireView().findViewById<TextView>(R.id.gcd_send_sms)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.gcd_text_color_grey))
                }
                // Rechecks every 500 ms, twice per displayed second, so the shown number trails
                // the real time by at most half a second.
                handler.postDelayed(this, 500)
            }
        })

        ToastUtils.showLong(getString(R.string.gcd_code_sent_to_s, ConfigCenter.get().phone))
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun processLogic() {

    }

    override fun setupView() {
        StatisticsUtil.get().logPageViewEvent("PayWithWalletOtpVerifyPageVisit", "PayWithWalletOtpVerifyPage(SDK)")
        requireView().findViewById<PinEntryView>(R.id.gcd_id_pinView).setOnPinEnteredListener { pin ->
            onPinEntered(pin)
        }
        requireView().findViewById<PinEntryView>(R.id.gcd_id_pinView).setMode(1)
        requireView().findViewById<TitleBar>(R.id.gcd_title_bar).setOnBackListener {
            onBackClicked()
        }
        // The literal prefix "+0234 " is put in front of the number with its code removed.
        requireView().findViewById<TextView>(R.id.gcd_info).text = getString(
            R.string.gcd_str_user_xx_to_get_code,
            "+0234 " + StringUtil.getPhoneWithoutCode(
                ConfigCenter.get().phone
            )
        )
        requireView().findViewById<TextView>(R.id.gcd_product).text =
            ConfigCenter.get().productInfo

        requireView().findViewById<TextView>(R.id.gcd_title_amount).text =
            AmountUtil.getFormatAmountWithCurrency(ConfigCenter.get().orderAmount)
        FontUtil.setTextViewFont(
            requireView().findViewById(R.id.gcd_title_amount),
            "fonts/JalreVoNum-Bold.ttf"
        )
        // The countdown starts when the page opens, so the resend label stays disabled for the
        // first minute.
        startCountdown()
        requireView().findViewById<TextView>(R.id.gcd_send_sms).setOnClickListener {
            onSendSmsClicked(it)
        }
    }

    private fun onPinEntered(code: String) {
        view?.findViewById<TextView>(R.id.gcd_error)?.gone()
        // Shorter input only clears the error, and the sixth digit triggers submitVerification
        // with the code 8.
        if (code.length == 6) {
            submitVerification(8, code)
        }
    }

    /**
     * Re-enables the resend label in the theme colour, and does nothing once the fragment is
     * detached. The countdown calls this when under a second remains.
     */
    fun resetResendButton() {
        if (isDetached) {
            return
        }
        requireView().findViewById<TextView>(R.id.gcd_send_sms).visible()
        requireView().findViewById<TextView>(R.id.gcd_send_sms).isEnabled = true
        requireView().findViewById<TextView>(R.id.gcd_send_sms).setText(R.string.gcd_str_resend_code)
        requireView().findViewById<TextView>(R.id.gcd_send_sms)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.gcd_theme_color))
    }

    /**
     * Requests a 6-digit code for the phone with its country code. The label is hidden and the
     * spinner shown until the reply reaches the PageRequestListener.
     */
    private fun onSendSmsClicked(view: View) {
        val req = SendSmsV2Req()
        req.sendType = 0
        req.businessType = 0
        req.codeCount = 6
        req.phoneNo = StringUtil.getPhoneWithCode(ConfigCenter.get().phone)

        requireView().findViewById<TextView>(R.id.gcd_send_sms).gone()
        requireView().findViewById<ProgressBar>(R.id.gcd_loading).visible()
        HttpV2Api.sendSms(req, PageRequestListener(this@OtpVerifyFragment))
    }

    /**
     * The three codes are matched ignoring case. Only for them does this show respMsg under the
     * pin view, clear the entered digits and return true; any other code returns false.
     */
    override fun onVerifyResult(result: CommonResult): Boolean {
        val respCode = result.respCode
        if ("VL000003".equals(respCode, true) ||
            "VL000004".equals(respCode, true) ||
            "VL000005".equals(respCode, true)) {
            view?.findViewById<TextView>(R.id.gcd_error)?.visible()
            requireView().findViewById<TextView>(R.id.gcd_error).text = result.respMsg
            requireView().findViewById<PinEntryView>(R.id.gcd_id_pinView).clear()
            return true
        }

        return false
    }

    companion object {

    }
}
