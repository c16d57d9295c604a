/*
 * Collects a birthday string and submits it through submitVerification with type 3. Both
 * base-fragment hooks return false, so this screen neither asks for OTP nor allows a retry. The
 * button follows the input: it is enabled when the input is non-empty and disabled when it is
 * empty, unless a request is already loading. Views are resolved through the inherited viewCache,
 * which is cleared on view destruction.
 */
package com.galviza.gcd.sdk

import android.text.TextUtils
import android.view.View
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.ui.view.InputView2
import com.galviza.gcd.sdk.ui.view.TitleBar
import com.galviza.gcd.sdk.util.StatisticsUtil

class VerifyBirthdayFragment : BasePaymentFragment() {


    fun findCachedView(resId: Int): View? {
        val cached = viewCache[resId]
        // This is null before the view is created and after it is destroyed, and such misses are
        // not cached.
        return cached ?: view?.findViewById<View?>(resId)?.also {
            viewCache[resId] = it
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getLayoutResId() = R.layout.gcd_verify_birthday_layout

    override fun isOtpRequired() = false

    override fun isRetryAllowed() = false

    override fun setupView() {
        StatisticsUtil.get()
            .logPageViewEvent("PayWithWalletBirthdayVerifyPageVisit", "PayWithWalletBirthdayVerifyPage(SDK)")

        (findCachedView(R.id.gcd_birthday_input) as InputView2).setOnInputChangeListener {
            onBirthdayInputChanged()
        }

        (findCachedView(R.id.gcd_submit_btn) as GCDButton).setOnGCDClickListener {
            onSubmitClicked()
        }

        (findCachedView(R.id.gcd_title_bar) as TitleBar).setOnBackListener {
            onBackClicked()
        }
    }

    private fun onBirthdayInputChanged() {
        val submitBtn = findCachedView(R.id.gcd_submit_btn) as GCDButton?
        if (submitBtn != null && submitBtn.isLoading()) {
            return
        }
        val birthdayStr: String? = (findCachedView(R.id.gcd_birthday_input) as InputView2?)?.get()
        if (!TextUtils.isEmpty(birthdayStr)) {
            (findCachedView(R.id.gcd_submit_btn) as GCDButton?)?.showNormal()
        } else {
            (findCachedView(R.id.gcd_submit_btn) as GCDButton?)?.showDisabled()
        }
    }

    private fun onSubmitClicked() {
        // This uses a non-null cast, unlike the other lookups, so a missing input view throws here
        // instead of submitting null.
        val birthdayStr: String? = (findCachedView(R.id.gcd_birthday_input) as InputView2).get()
        submitVerification(3, birthdayStr)
    }

    private fun onBackClicked() {
        showUnfinishedDialog()
    }

    override fun initData() {

    }

    override fun processLogic() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared so a recreated view does not reuse detached views.
        viewCache.clear()
    }

    companion object
}
