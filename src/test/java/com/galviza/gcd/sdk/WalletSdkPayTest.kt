package com.galviza.gcd.sdk

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galviza.gcd.sdk.ui._page.v2.LoginV2Page
import com.galviza.gcd.sdk.ui._page.v2.PayV2Page
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Paying with the wallet SDK: checkout with the JalreVo wallet opens the SDK (PaymentCheck.go) on its log-in page for the
 * order (Continue with the terms unticked asks to agree to them); a phone and the code the gateway sent to it sign the
 * new member in, and the SDK's cashier lists the wallet's ways to pay the order: its (empty) balance, bank transfer, pay
 * code.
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
        assertTrue(shown.toString(), shown.containsAll(listOf("Geniex 3 GB / 30 days", "₦1,150.00", "Continue")))
        // Continue with the terms unticked: the hint asks the user to agree to them
        val hint = login.findViewById<TextView>(R.id.tvAgreementHint)
        login.findViewById<EditText>(R.id.gcd_edit).setText("08031234567")
        login.findViewById<View>(R.id.gcd_next_btn).performClick()
        assertTrue(hint.isShown && hint.text.toString() == application.getString(R.string.gcd_str_agree_to_terms))
        val cashier = CashierFlows.signInToWallet(application, login)
        assertTrue(cashier.javaClass.name, cashier is PayV2Page)
        val cashierShows = Host.texts(cashier.window.decorView)
        assertTrue(cashierShows.toString(), cashierShows.containsAll(
            listOf("Geniex 3 GB / 30 days", "₦1,150.00", "JalreVo balance", "(₦0.00)", "Pay by bank transfer", "Pay code", "Pay")))
    }
}
