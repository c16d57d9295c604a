package com.galviza.gcd.sdk

import android.widget.CheckBox
import android.widget.EditText
import com.galviza.gcd.sdk.ui._page.v2.LoginCheckOtpPage
import com.galviza.gcd.sdk.ui._page.v2.LoginV2Page
import com.galviza.gcd.sdk.ui._page.v2.PayV2Page
import com.galviza.gcd.sdk.ui.view.PinEntryView
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Paying with the wallet SDK: checkout with the JalreVo wallet opens the SDK (PaymentCheck.go) on its log-in page for the
 * order; a phone and the code the gateway sent to it sign the new member in, and the SDK's cashier lists the wallet's
 * ways to pay the order: its (empty) balance, bank transfer, pay code.
 */
@RunWith(RobolectricTestRunner::class)
class WalletSdkPayTest {
    @After
    fun signOut() = CashierFlows.signOut()

    @Test
    fun checkoutLogsInToTheWallet() {
        val application = RuntimeEnvironment.getApplication()
        val pay = CashierFlows.checkout(application)
        val login = CashierFlows.pay(application, pay, "JalreVo wallet", LoginV2Page::class.java)
        assertTrue(login.javaClass.name, login is LoginV2Page)
        val shown = Host.texts(login.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Geniex 3 GB / 30 days", "₦1,200.00", "Continue")))

        login.findViewById<EditText>(R.id.gcd_edit).setText("08031234567")
        login.findViewById<CheckBox>(R.id.checkAgreement).isChecked = true
        login.findViewById<android.view.View>(R.id.gcd_next_btn).performClick()
        val otp = Host.follow(application, login, LoginCheckOtpPage::class.java)
        assertTrue(otp.javaClass.name + " " + Host.texts(login.window.decorView), otp is LoginCheckOtpPage)
        Host.run(1000)
        val code = Host.server.captcha("2348031234567", "gcd") ?: throw AssertionError("no code sent: ${Host.texts(otp.window.decorView)}")
        otp.findViewById<PinEntryView>(R.id.gcd_id_pinView).editTextView!!.setText(code)
        val cashier = Host.follow(application, otp, PayV2Page::class.java, 15_000)
        assertTrue(cashier.javaClass.name + " " + Host.texts(otp.window.decorView), cashier is PayV2Page)
        Host.run(1000)
        val cashierShows = Host.texts(cashier.window.decorView)
        assertTrue(cashierShows.toString(), cashierShows.containsAll(
            listOf("Geniex 3 GB / 30 days", "₦1,200.00", "JalreVo balance", "(₦0.00)", "Pay by bank transfer", "Pay code", "Pay")))
    }
}
