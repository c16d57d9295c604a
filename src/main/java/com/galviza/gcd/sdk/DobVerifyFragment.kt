/*
 * Lets the user enter a date of birth and submits it as a verification step. setupView logs a page
 * view and wires the birthday input, the submit button and the back arrow. Every input change
 * re-checks whether submit should be enabled. Submit passes the input text to submitVerification
 * with the code 26.
 */
package com.galviza.gcd.sdk

import android.text.TextUtils
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.ui.view.InputView2
import com.galviza.gcd.sdk.ui.view.TitleBar
import com.galviza.gcd.sdk.util.StatisticsUtil

class DobVerifyFragment : BasePaymentFragment() {
    override fun getLayoutResId(): Int = R.layout.gcd_verify_dob_layout


    override fun setupView() {
        StatisticsUtil.get().logPageViewEvent("PayWithWalletDobVerifyPageVisit", "PayWithWalletDobVerifyPage(SDK)")
        requireView().findViewById<InputView2>(R.id.gcd_birthday_input)
            .setOnInputChangeListener(InputView2.OnInputChangeListener {
                updateSubmitState()
            })
        requireView().findViewById<GCDButton>(R.id.gcd_submit_btn).setOnGCDClickListener {
            submitBirthday()
        }
        requireView().findViewById<TitleBar>(R.id.gcd_title_bar)
            .setOnBackListener { onBackClicked() }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This page answers false to both base-class hooks, while the OTP page answers true.
     */
    override fun isRetryAllowed(): Boolean {
        return false
    }

    override fun isOtpRequired(): Boolean {
        return false
    }

    override fun processLogic() {

    }

    /**
     * Back does not leave the page directly; it goes through showUnfinishedDialog.
     */
    private fun onBackClicked() {
        showUnfinishedDialog()
    }

    /**
     * While the button shows loading, its state is left untouched so that a request in flight
     * keeps its loading state. Otherwise a non-empty birthday enables the button and empty text
     * disables it.
     */
    private fun updateSubmitState() {
        val submitButton = view?.findViewById<GCDButton>(R.id.gcd_submit_btn)
        if (submitButton != null && submitButton.isLoading()) {
            return
        }

        val dobView = view?.findViewById<InputView2>(R.id.gcd_birthday_input)
        if (!TextUtils.isEmpty(dobView?.get())) {
            submitButton?.showNormal()
        } else {
            submitButton?.showDisabled()
        }
    }

    private fun submitBirthday() {
        // The text is passed as entered, with no format check in this method.
        val dob = requireView().findViewById<InputView2>(R.id.gcd_birthday_input).get()
        submitVerification(26, dob)
    }

    companion object {

    }
}
