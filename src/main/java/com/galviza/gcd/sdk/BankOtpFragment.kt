/*
 * Runs the bank OTP check: initData reads otpReference and an OTP type from the arguments, typing
 * toggles the submit button, and submit passes type, code and reference to submitVerification.
 * Views are cached by findCachedView, and the cache is cleared in onDestroyView.
 */
package com.galviza.gcd.sdk

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.ui.view.InputView2
import com.galviza.gcd.sdk.ui.view.TitleBar
import com.galviza.gcd.sdk.util.StatisticsUtil

internal class BankOtpFragment : BasePaymentFragment() {


    /**
     * Returns null, without caching the miss, when the fragment has no view yet or the id is
     * missing.
     */
    fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun isRetryAllowed(): Boolean {
        (findCachedView(R.id.gcd_submit_btn) as GCDButton).showLoading()
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.gcd_verify_bank_otp_layout
    }

    /**
     * Type passed to submitVerification. It stays 2 when the arguments or their type key are
     * missing.
     */
    var otpType: Int = 2
    override fun isOtpRequired(): Boolean {
        (findCachedView(R.id.gcd_submit_btn) as GCDButton).status = 0
        return true
    }

    override fun initData() {
        otpReference = arguments?.getString("otpReference")
        // The elvis covers a null arguments bundle, and getInt's default covers a bundle without
        // the key.
        otpType = arguments?.getInt("type", 2) ?: 2
    }

    override fun setupView() {
        StatisticsUtil.get().logPageViewEvent("PayWithWalletBankOtpVerifyPageVisit", "PayWithWalletBankOtpVerifyPage(SDK)")
        (findCachedView(R.id.gcd_otp_input)!! as InputView2).setOnInputChangeListener(this::onOtpNextClick)

        (findCachedView(R.id.gcd_submit_btn) as GCDButton).setOnGCDClickListener(this::submitOtpWithType)
        bindPaymentMethod(findCachedView(R.id.gcd_icon)!! as ImageView, findCachedView(R.id.gcd_bank_title)!! as TextView)
        (findCachedView(R.id.gcd_title_bar) as TitleBar).setOnBackListener(this::onBackClicked)

        (findCachedView(R.id.gcd_info) as TextView).text = "Verification code has been sent to the mobile number linked to your bank account."
    }

    override fun processLogic() {

    }

    /**
     * Ignores input changes while submit is loading. Otherwise an empty code disables submit and
     * any text enables it.
     */
    private fun onOtpNextClick() {
        val btn = findCachedView(R.id.gcd_submit_btn) as GCDButton?
        if (btn?.isLoading() == true) {
            return
        }
        val code = (findCachedView(R.id.gcd_otp_input) as InputView2?)?.get()
        if (!TextUtils.isEmpty(code)) {
            (findCachedView(R.id.gcd_submit_btn) as GCDButton?)?.showNormal()
        } else {
            (findCachedView(R.id.gcd_submit_btn) as GCDButton?)?.showDisabled()
        }
    }

    /**
     * Read from the otpReference argument in initData and sent unchanged with every submit.
     */
    var otpReference: String? = null
    private fun submitOtpWithType() {
        val code = (findCachedView(R.id.gcd_otp_input) as InputView2?)?.get()
        submitVerification(otpType, code,otpReference)
    }

    private fun onBackClicked() {
        showUnfinishedDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object
}
