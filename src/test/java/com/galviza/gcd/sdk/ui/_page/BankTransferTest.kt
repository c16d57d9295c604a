package com.galviza.gcd.sdk.ui._page

import android.app.Activity
import com.galviza.gcd.sdk.CashierFlows
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.welnorix.velmevia.pay.PayResultActivity
import android.view.View
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Paying by bank transfer in the wallet SDK: the page gives the account to pay into and copies it; back from the bank,
 * "I have made this transfer" shows the result once the gateway has the money, and the app's own result page says so.
 */
@RunWith(RobolectricTestRunner::class)
class BankTransferTest {
    @After
    fun signOut() = CashierFlows.signOut()

    @Test
    fun transferPaysTheOrder() {
        val application = RuntimeEnvironment.getApplication()
        val cashier = CashierFlows.walletCashier(application)
        val page = CashierFlows.payInWallet(application, cashier, "Pay by bank transfer", PayByBankTransferPage::class.java)
        assertTrue(page.javaClass.name, page is PayByBankTransferPage)
        val shown = Host.texts(page.window.decorView)
        assertTrue(shown.toString(), shown.contains("₦1,150.00") && shown.any { Regex("99\\d \\d{3} \\d{4}").matches(it) })
        val action = page.findViewById<GCDButton>(R.id.gcd_action_btn).rootView
        action.performClick()
        Host.run(300)
        assertEquals(application.getString(R.string.gcd_str_copy_successful), ShadowToast.getTextOfLatestToast())

        // The user pays at the bank and comes back to the page.
        assertTrue(Host.server.settle(ConfigCenter.get().merchantOrderNo, true))
        Activity::class.java.getDeclaredMethod("onRestart").apply { isAccessible = true }.invoke(page)
        Host.run(300)
        action.performClick()
        val result = Host.follow(application, page, ResultPage::class.java)
        assertTrue(result.javaClass.name, result is ResultPage)
        Host.run(1000)
        val outcome = Host.texts(result.window.decorView)
        assertTrue(outcome.toString(), outcome.containsAll(listOf("Successful", "Bank Transfer", "₦1,150.00")))
        // Confirm hands the result to the app, which shows its own payment result.
        result.findViewById<View>(R.id.gcd_confirm).performClick()
        val appResult = Host.follow(application, result, PayResultActivity::class.java)
        assertTrue(appResult.javaClass.name, appResult is PayResultActivity)
        Host.run(2000)
        val paid = Host.texts(appResult.window.decorView)
        assertTrue(paid.toString(), paid.contains(application.getString(com.welnorix.geniex.R.string.velmevia_payment_successful)))
    }
}
