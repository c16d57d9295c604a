package com.galviza.gcd.sdk

import com.galviza.gcd.sdk.ui._page.v2.LoginV2Page
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Paying with the wallet SDK: checkout with the JalreVo wallet opens the SDK's log-in page for the order (PaymentCheck.go). */
@RunWith(RobolectricTestRunner::class)
class WalletSdkPayTest {
    @After
    fun signOut() = CashierFlows.signOut()

    @Test
    fun checkoutOpensTheWalletLogin() {
        val application = RuntimeEnvironment.getApplication()
        val pay = CashierFlows.checkout(application)
        val login = CashierFlows.pay(application, pay, "JalreVo wallet", LoginV2Page::class.java)
        assertTrue(login.javaClass.name, login is LoginV2Page)
        val shown = Host.texts(login.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Geniex 3 GB / 30 days", "₦1,200.00", "Continue")))
    }
}
