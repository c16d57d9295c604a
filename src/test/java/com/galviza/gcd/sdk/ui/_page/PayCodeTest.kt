package com.galviza.gcd.sdk.ui._page

import android.app.Activity
import android.widget.TextView
import com.galviza.gcd.sdk.CashierFlows
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.config.ConfigCenter
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * Paying with a pay code in the wallet SDK: the page shows the order's 6-digit code to quote at an agent and copies
 * it; back from the agent, "I have made this payment" shows the result once the gateway has the money.
 */
@RunWith(RobolectricTestRunner::class)
class PayCodeTest {
    @After
    fun signOut() = CashierFlows.signOut()

    @Test
    fun payCodePaysTheOrder() {
        val application = RuntimeEnvironment.getApplication()
        val cashier = CashierFlows.walletCashier(application)
        val page = CashierFlows.payInWallet(application, cashier, "Pay code", PayCodePage::class.java)
        assertTrue(page.javaClass.name, page is PayCodePage)
        val code = page.findViewById<TextView>(R.id.gcd_confirm).text.toString() + page.findViewById<TextView>(R.id.gcd_right).text
        assertTrue(code, Regex("\\d{6}").matches(code))
        assertTrue(Host.texts(page.window.decorView).toString(), Host.texts(page.window.decorView).contains("₦1,150.00"))
        val button = page.findViewById<TextView>(R.id.gcd_copy)
        button.performClick()
        Host.run(300)
        assertEquals(application.getString(R.string.gcd_str_copy_successful), ShadowToast.getTextOfLatestToast())

        // The user pays at an agent with the code and comes back to the page.
        assertTrue(Host.server.settle(ConfigCenter.get().merchantOrderNo, true))
        Activity::class.java.getDeclaredMethod("onRestart").apply { isAccessible = true }.invoke(page)
        Host.run(300)
        assertEquals(application.getString(R.string.gcd_str_i_have_made_this_payment), button.text.toString())
        button.performClick()
        val result = Host.follow(application, page, ResultPage::class.java)
        assertTrue(result.javaClass.name, result is ResultPage)
        Host.run(1000)
        val outcome = Host.texts(result.window.decorView)
        assertTrue(outcome.toString(), outcome.containsAll(listOf("Successful", "Pay code", "₦1,150.00")))
    }
}
