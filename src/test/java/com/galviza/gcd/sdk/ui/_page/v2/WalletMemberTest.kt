package com.galviza.gcd.sdk.ui._page.v2

import com.galviza.gcd.sdk.CashierFlows
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wallet SDK keeps its member signed in: the next checkout with the wallet opens its cashier without the log-in. */
@RunWith(RobolectricTestRunner::class)
class WalletMemberTest {
    @After
    fun signOut() = CashierFlows.signOut()

    @Test
    fun nextCheckoutSkipsTheLogin() {
        val application = RuntimeEnvironment.getApplication()
        CashierFlows.walletCashier(application)
        val next = CashierFlows.pay(application, CashierFlows.checkout(application), "JalreVo wallet", PayV2Page::class.java)
        assertTrue(next.javaClass.name, next is PayV2Page)
        Host.run(1000)
        val shown = Host.texts(next.window.decorView)
        // the account's starter voucher went to its first order
        assertTrue(shown.toString(), shown.containsAll(listOf("Geniex 3 GB / 30 days", "₦1,200.00", "Pay by bank transfer")))
    }
}
