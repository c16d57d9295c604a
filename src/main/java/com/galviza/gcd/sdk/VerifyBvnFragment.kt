/*
 * Collects a BVN, checks that it has exactly 11 characters, and submits it with type 27. A shorter
 * or longer value shows an inline error instead. Each edit hides that error and then updates the
 * submit button from whether the input is empty. This screen registers no back listener, and both
 * base-fragment hooks return false. Views come from the inherited viewCache, which is cleared on
 * view destruction.
 */
package com.galviza.gcd.sdk

import android.text.TextUtils
import android.view.View
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.ui.view.InputView2
import com.galviza.gcd.sdk.util.StatisticsUtil

class VerifyBvnFragment : BasePaymentFragment() {


    fun findCachedView(resId: Int): View? {
        val cached = viewCache[resId]
        return cached ?: view?.findViewById<View?>(resId)?.also {
            viewCache[resId] = it
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getLayoutResId() = R.layout.gcd_verify_bvn_layout

    override fun isOtpRequired() = false

    override fun isRetryAllowed() = false

    override fun setupView() {
        StatisticsUtil.get()
            .logPageViewEvent("PayWithWalletBvnVerifyPageVisit", "PayWithWalletBvnVerifyPage(SDK)")
        (findCachedView(R.id.gcd_bvn_input) as InputView2).setOnInputChangeListener {
            onBvnInputChanged()
        }

        (findCachedView(R.id.gcd_submit_btn) as GCDButton).setOnGCDClickListener {
            onSubmitClicked()
        }
    }

    private fun onBvnInputChanged() {
        (findCachedView(R.id.gcd_bvn_input) as InputView2).hideError()
        val submitBtn = findCachedView(R.id.gcd_submit_btn) as GCDButton?
        if (submitBtn != null && submitBtn.isLoading()) {
            return
        }
        val bvnStr: String? = (findCachedView(R.id.gcd_bvn_input) as InputView2?)?.get()
        if (!TextUtils.isEmpty(bvnStr)) {
            (findCachedView(R.id.gcd_submit_btn) as GCDButton?)?.showNormal()
        } else {
            (findCachedView(R.id.gcd_submit_btn) as GCDButton?)?.showDisabled()
        }
    }

    private fun onSubmitClicked() {
        val bvnStr: String? = (findCachedView(R.id.gcd_bvn_input) as InputView2?)?.get()
        // Only the length is checked here. For example, a 10-character value shows "Invalid BVN
        // code" and is not submitted, while an 11-character value is submitted.
        if (!bvnStr.isNullOrEmpty() && bvnStr.length == 11) {
            // The input is read a second time for the value that is submitted.
            submitVerification(27, (findCachedView(R.id.gcd_bvn_input) as InputView2?)?.get())
        } else {
            val inputView = findCachedView(R.id.gcd_bvn_input) as InputView2
            // The error is shown by setting the module's visibility and text directly, and
            // hideError reverses this on the next edit.
            inputView.errorModule.visibility = View.VISIBLE
            inputView.errorText.text = "Invalid BVN code"
        }
    }

    override fun initData() {

    }

    override fun processLogic() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    companion object
}
