package com.galviza.gcd.sdk

import android.view.View
import android.widget.TextView
import com.galviza.gcd.sdk.ui.base.showKeyboard
import com.galviza.gcd.sdk.ui.view.PinEntryView
import com.galviza.gcd.sdk.ui.view.TitleBar
import com.galviza.gcd.sdk.util.StatisticsUtil
import com.galviza.gcd.sdk.util.StringUtil

/**
 * Verification by the wallet PIN (verify method 7): the PIN goes to the server encrypted as soon
 * as all its digits are entered.
 */
class PinVerifyFragment : BasePaymentFragment() {

    override fun getLayoutResId() = R.layout.gcd_verify_jalrevo_pin_layout

    private val pinView: PinEntryView? get() = view?.findViewById(R.id.gcd_id_pinView)

    /**
     * A wrong PIN clears the entry so the user can type it again.
     */
    override fun isOtpRequired(): Boolean {
        pinView?.clear()
        return true
    }

    override fun isRetryAllowed(): Boolean = true

    override fun setupView() {
        StatisticsUtil.get().logPageViewEvent("PayWithWalletPinVerifyPageVisit", "PayWithWalletPinVerifyPage(SDK)")
        requireView().findViewById<TextView>(R.id.gcd_info).setText(R.string.gcd_str_enter_pin)
        requireView().findViewById<TitleBar>(R.id.gcd_title_bar).setOnBackListener { onCloseClick(this, requireView()) }
        pinView?.setOnPinEnteredListener { onPinEntered(this, it) }
        pinView?.editTextView.showKeyboard()
    }

    override fun initData() {
    }

    override fun processLogic() {
    }

    companion object {
        @JvmStatic
        fun onPinEntered(fragment: PinVerifyFragment, pin: String) {
            fragment.submitVerification(7, StringUtil.pEncypt(pin))
        }

        @JvmStatic
        fun onCloseClick(fragment: PinVerifyFragment, view: View) {
            fragment.showUnfinishedDialog()
        }
    }
}
