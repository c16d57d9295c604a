/*
 * Collects a phone number and submits it with type 4. The header names the selected payment method
 * with a masked bank name and card number. isOtpRequired puts the button into loading and returns
 * true. isRetryAllowed sets the button status to 0 and returns false. The button is enabled only
 * for a non-empty input, and edits are ignored while loading. Views are resolved through the
 * inherited viewCache, which is cleared on view destruction.
 */
package com.galviza.gcd.sdk

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.ui.view.InputView2
import com.galviza.gcd.sdk.util.StringUtil

class VerifyPhoneFragment : BasePaymentFragment() {


    fun findCachedView(resId: Int): View? {
        val cached = viewCache[resId]
        // This returns null, without caching, while the fragment has no view.
        return cached ?: view?.findViewById<View?>(resId)?.also {
            viewCache[resId] = it
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getLayoutResId() = R.layout.gcd_verify_phone_layout

    override fun isOtpRequired(): Boolean {
        (findCachedView(R.id.gcd_submit_btn) as GCDButton).showLoading()
        return true
    }

    override fun isRetryAllowed(): Boolean {
        (findCachedView(R.id.gcd_submit_btn) as GCDButton).status = 0
        return false
    }

    override fun setupView() {
        (findCachedView(R.id.gcd_phone_input) as InputView2).setOnInputChangeListener {
            onPhoneInputChanged()
        }

        (findCachedView(R.id.gcd_submit_btn) as GCDButton).setOnGCDClickListener {
            onSubmitClicked()
        }

        // The property is copied into a local so that the null check allows a smart cast for the
        // field reads below.
        val selectedMethod = selectedMethod
        if (selectedMethod != null) {
            // StringUtil builds the masked bank-and-card text that fills the header format string.
            // With no selected method, the header keeps its layout text.
            val cardInfo: String = StringUtil.getSecurityBankNameAndAccountNo(
                selectedMethod.bankName,
                selectedMethod.cardNo
            )
            (findCachedView(R.id.gcd_header) as TextView).text = getString(
                R.string.gcd_confirm_mobile_format,
                cardInfo
            )
        }
    }

    private fun onPhoneInputChanged() {
        (findCachedView(R.id.gcd_phone_input) as InputView2).hideError()
        val submitBtn = findCachedView(R.id.gcd_submit_btn) as GCDButton?
        if (submitBtn != null && submitBtn.isLoading()) {
            return
        }
        val phone: String? = (findCachedView(R.id.gcd_phone_input) as InputView2?)?.get()
        if (!TextUtils.isEmpty(phone)) {
            (findCachedView(R.id.gcd_submit_btn) as GCDButton?)?.showNormal()
        } else {
            (findCachedView(R.id.gcd_submit_btn) as GCDButton?)?.showDisabled()
        }
    }

    private fun onSubmitClicked() {
        val phone: String? = (findCachedView(R.id.gcd_phone_input) as InputView2?)?.get()
        // The phone may be null if the input view is missing, and it is passed on as read.
        submitVerification(4, phone)
    }

    override fun initData() {

    }

    override fun processLogic() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared so that views from the destroyed hierarchy are not reused.
        viewCache.clear()
    }

    companion object
}
