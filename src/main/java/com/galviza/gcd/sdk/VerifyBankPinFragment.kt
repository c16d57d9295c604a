/*
 * Asks for the bank card PIN and submits it through the base fragment's submitVerification. The
 * submit button is enabled only while the PIN is non-empty and no request is loading. The base
 * fragment calls the isOtpRequired and isRetryAllowed hooks. Both return true, and each also
 * changes the button state. Child views are looked up through the inherited viewCache. The cache
 * is emptied when the view is destroyed, so a recreated view hierarchy never gets stale views.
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

class VerifyBankPinFragment : BasePaymentFragment() {


    /**
     * Returns null, and caches nothing, when the fragment has no view, either before the view
     * exists or after it is destroyed.
     */
    fun findCachedView(resId: Int): View? {
        val cached = viewCache[resId]
        return cached ?: view?.findViewById<View?>(resId)?.also {
            viewCache[resId] = it
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getLayoutResId() = R.layout.gcd_verify_bank_pin_layout

    override fun isOtpRequired(): Boolean {
        (findCachedView(R.id.gcd_submit_btn) as GCDButton).status = 0
        return true
    }

    override fun isRetryAllowed(): Boolean {
        (findCachedView(R.id.gcd_submit_btn) as GCDButton).showLoading()
        return true
    }

    override fun setupView() {
        StatisticsUtil.get()
            .logPageViewEvent("PayWithWalletBankPinVerifyPageVisit", "PayWithWalleBankPinVerifyPage(SDK)")
        bindPaymentMethod(
            findCachedView(R.id.gcd_icon) as ImageView,
            findCachedView(R.id.gcd_bank_title) as TextView
        )

        (findCachedView(R.id.gcd_bank_pin_input) as InputView2).setOnInputChangeListener {
            onPinInputChanged()
        }

        (findCachedView(R.id.gcd_submit_btn) as GCDButton).setOnGCDClickListener {
            onSubmitClicked()
        }

        (findCachedView(R.id.gcd_title_bar) as TitleBar).setOnBackListener {
            onBackClicked()
        }

        (findCachedView(R.id.gcd_info) as TextView).text =
            "Card PIN verification is required by your bank \nfor this transaction."
    }

    private fun onPinInputChanged() {
        val submitBtn = findCachedView(R.id.gcd_submit_btn) as GCDButton?
        if (submitBtn != null && submitBtn.isLoading()) {
            return
        }
        val pin: String? = (findCachedView(R.id.gcd_bank_pin_input) as InputView2?)?.get()
        if (!TextUtils.isEmpty(pin)) {
            (findCachedView(R.id.gcd_submit_btn) as GCDButton?)?.showNormal()
        } else {
            (findCachedView(R.id.gcd_submit_btn) as GCDButton?)?.showDisabled()
        }
    }

    private fun onSubmitClicked() {
        val pin: String? = (findCachedView(R.id.gcd_bank_pin_input) as InputView2?)?.get()
        // The PIN is passed as read, so it is null if the input view cannot be found.
        submitVerification(1, pin)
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
        // The cache is dropped after destruction, so the next view hierarchy does fresh lookups.
        viewCache.clear()
    }

    companion object
}
