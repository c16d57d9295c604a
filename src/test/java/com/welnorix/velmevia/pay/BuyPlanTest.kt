package com.welnorix.velmevia.pay

import com.welnorix.geniex.Host
import com.welnorix.velmevia.ShopSession
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Buying a plan: a tap on a plan in the shop tab opens checkout (/gotti/pay) with the plan's price to pay, in its currency. */
@RunWith(RobolectricTestRunner::class)
class BuyPlanTest {
    @Test
    fun aPlanOpensCheckout() {
        val application = RuntimeEnvironment.getApplication()
        val pay = ShopSession.checkout(application, Host.main(application))
        val shown = Host.texts(pay.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Payment method", "₦1,200", "Pay now")))
        // no amount without its currency (nothing saved on this plan)
        assertFalse(shown.toString(), "0" in shown)
    }
}
