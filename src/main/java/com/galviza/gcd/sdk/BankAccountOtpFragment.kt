/*
 * Drives the bank account OTP screen: typing toggles the submit button, submit passes the code and
 * otpReference to submitVerification with type 10, and onVerifyResult clears the input on three
 * error codes. Resend builds a SendBankAccountOtpReq from selectedMethod. SendOtpListener then
 * stores the new reference and resendDeadline and starts ResendCountdownTask, which re-enables the
 * link through enableResendButton. Views come from findCachedView, whose cache is emptied in
 * onDestroyView.
 */
package com.galviza.gcd.sdk

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galviza.gcd.sdk.http.HttpV2Api
import com.galviza.gcd.sdk.http.req.SendBankAccountOtpReq
import com.galviza.gcd.sdk.http.resp.CommonResult
import com.galviza.gcd.sdk.ui.base.invisible
import com.galviza.gcd.sdk.ui.base.visible
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.ui.view.InputView2
import com.galviza.gcd.sdk.ui.view.TitleBar

internal class BankAccountOtpFragment : BasePaymentFragment() {

    /**
     * Deadline in SystemClock.elapsedRealtime milliseconds after which the resend link is enabled
     * again. SendOtpListener sets it 60000 ms past a successful send, and at the default 0 the
     * countdown enables the link on its first run.
     */
    var resendDeadline: Long = 0
    /**
     * Read from the arguments in setupView and replaced by SendOtpListener after each successful
     * resend, so later submits and resends carry the newest reference.
     */
    var otpReference: String? = null
    override fun isOtpRequired(): Boolean {
        (findCachedView(R.id.gcd_submit_btn) as GCDButton).status = 0
        return true
    }

    override fun initData() {

    }

    override fun setupView() {

        (findCachedView(R.id.gcd_otp_input) as InputView2).setOnInputChangeListener(this::handleSubmitButtonLogic)

        (findCachedView(R.id.gcd_submit_btn) as GCDButton).setOnGCDClickListener(this::submitOtp)
        bindPaymentMethod(findCachedView(R.id.gcd_icon)!! as ImageView, findCachedView(R.id.gcd_bank_title)!! as TextView)
        (findCachedView(R.id.gcd_title_bar) as TitleBar).setOnBackListener(this::onBackClicked)
        findCachedView(R.id.gcd_send_sms)!!.setOnClickListener {
            onResendClicked(it)
        }
        otpReference = arguments?.getString("otpReference")

        (findCachedView(R.id.gcd_info) as TextView).text =
            "A verification code will be sent to your reserved mobile number for the bank. Please enter the OTP to continue the transaction"
    }

    /**
     * Runs on each input change. While the button shows loading the change is ignored, so typing
     * cannot turn a loading button back to normal or disabled. Otherwise any text enables submit
     * and an empty code disables it.
     */
    fun handleSubmitButtonLogic() {
        if ((findCachedView(R.id.gcd_submit_btn) as GCDButton?)?.isLoading() == true) {
            return
        }
        val code = (findCachedView(R.id.gcd_otp_input) as InputView2?)?.get()
        if (!TextUtils.isEmpty(code)) {
            (findCachedView(R.id.gcd_submit_btn) as GCDButton?)?.showNormal()
        } else {
            (findCachedView(R.id.gcd_submit_btn) as GCDButton?)?.showDisabled()
        }
    }

    override fun processLogic() {

    }

    override fun isRetryAllowed(): Boolean {
        (findCachedView(R.id.gcd_submit_btn) as GCDButton).showLoading()
        return true
    }

    private fun submitOtp() {
        val code = (findCachedView(R.id.gcd_otp_input) as InputView2?)?.get()
        submitVerification(10, code, otpReference)
    }

    private fun onBackClicked() {
        showUnfinishedDialog()
    }

    /**
     * For the three codes below, the server message is shown under the input and the input is
     * cleared so the user retypes the code, and true is returned. Every other code returns false.
     */
    override fun onVerifyResult(result: CommonResult): Boolean {
        val respCode = result.respCode
        when {
            "VL000003".equals(respCode, true) -> {
                (findCachedView(R.id.gcd_otp_input) as InputView2).showError(result.respMsg)
                // 清空文本
                (findCachedView(R.id.gcd_otp_input) as InputView2).setText("")
                return true
            }
            "VL000004".equals(respCode, true) -> {
                (findCachedView(R.id.gcd_otp_input) as InputView2).showError(result.respMsg)
                // 清空文本
                (findCachedView(R.id.gcd_otp_input) as InputView2).setText("")
                return true
            }
            "VL000005".equals(respCode, true) -> {
                (findCachedView(R.id.gcd_otp_input) as InputView2).showError(result.respMsg)
                // 清空文本
                (findCachedView(R.id.gcd_otp_input) as InputView2).setText("")
                return true
            }
        }
        return false
    }

    /**
     * The account number prefers bankAccountNo and falls back to cardNo when that is null or
     * empty. With no selectedMethod the request is sent with its fields unset. The link is hidden
     * before the call so it cannot be pressed twice, and only SendOtpListener or the countdown
     * shows it again.
     */
    private fun onResendClicked(view: View?) {
        val req = SendBankAccountOtpReq()
        val item = selectedMethod
        if (item != null) {
            req.accountNo = item.bankAccountNo
            if (TextUtils.isEmpty(req.accountNo)) {
                req.accountNo = item.cardNo
            }
            req.bankCode = item.bankCode
            req.reference = otpReference
        }
        // 隐藏重发按钮
        (findCachedView(R.id.gcd_send_sms) as TextView).invisible()
        // 显示loading
        showLoadingDialog(true)
        HttpV2Api.sendBankAccountOtp(req, SendOtpListener(this))
    }

    /**
     * Clearing after super drops views of the destroyed hierarchy, so a recreated view is not
     * served old entries.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks the id up under the fragment's root view and caches the first hit. It returns null
     * before the view exists or when the id is missing, and such misses are not cached, so a later
     * call tries again.
     */
    fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun getLayoutResId(): Int {
        return R.layout.gcd_verify_bank_account_otp_layout
    }

    companion object {

        /**
         * Makes the resend link visible, enabled and in the theme color. It does nothing once the
         * fragment is removed.
         */
        fun enableResendButton(fragment: BankAccountOtpFragment) {
            if (!fragment.isAdded) return

            (fragment.findCachedView(R.id.gcd_send_sms) as TextView).visible()

            (fragment.findCachedView(R.id.gcd_send_sms) as TextView).apply {
                isEnabled = true
                setText(R.string.gcd_str_resend_code)
                setTextColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.gcd_theme_color)
                )
            }
        }
    }
}
