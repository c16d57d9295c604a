package com.welnorix.velmevia.pay

import androidx.recyclerview.widget.RecyclerView
import app.balance.tapText
import com.welnorix.geniex.Host
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.R
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Paying for a plan: checkout lists the payment methods (the balance only with a wallet); MoMo and "Pay now" ask for
 * the payer's number, and with it open the payment result, which shows the payment done once the gateway settles the
 * order, and pending (in its texts) while it has not.
 */
@RunWith(RobolectricTestRunner::class)
class PayPlanTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun payForAPlan() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000001")
        val pay = ShopSession.checkout(app, Host.main(app))
        val methods = pay.findViewById<RecyclerView>(R.id.rv_pay_method)
        val shown = Host.texts(methods)
        assertTrue(shown.toString(), shown.containsAll(listOf("OPay", "MoMo", "Bank card")))
        // no wallet yet: the balance payment is left out
        assertFalse(shown.toString(), shown.contains("Geniex balance"))
        // MoMo without the payer's number: no order, the number is asked for
        (0 until methods.childCount).map { methods.getChildAt(it) }.first { Host.texts(it).contains("MoMo") }.performClick()
        pay.findViewById<android.widget.EditText>(R.id.email).setText("")
        pay.findViewById<android.view.View>(R.id.btn_pay).performClick()
        Host.run(1000)
        @Suppress("DEPRECATION")
        val toast = ShadowToast.getTextOfLatestToast() ?: (ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text
        assertEquals(app.getString(R.string.mtn_momo_valid), toast?.toString())
        assertNull(shadowOf(pay).nextStartedActivity)
        val result = ShopSession.payByMoMo(app, pay, "8030000001")
        assertTrue(result.javaClass.name, result is PayResultActivity)
        assertTrue(Host.server.settle(result.intent.getStringExtra("orderNo")!!, true))
        Host.run(6000)
        val after = Host.texts(result.window.decorView)
        assertTrue(after.toString(), after.contains(app.getString(R.string.velmevia_payment_successful)))
    }

    @Test
    fun anUnpaidPaymentIsPending() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000007")
        val result = ShopSession.payByMoMo(app, ShopSession.checkout(app, Host.main(app)), "8030000007")
        Host.run(6000)
        val shown = Host.texts(result.window.decorView)
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.velmevia_payment_pending)))
        // its texts, not the resources' placeholders, and no toast of the result's key
        assertTrue(shown.toString(), shown.none { Regex("Payment pending( desc| \\d)").matches(it) })
        @Suppress("DEPRECATION")
        val toast = ShadowToast.getTextOfLatestToast() ?: (ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text
        assertTrue(toast.toString(), toast?.startsWith("pay_result") != true)
        assertFalse(shown.toString(), shown.contains(app.getString(R.string.velmevia_payment_successful)))
        // "Back to home" (it used to stay disabled) goes back to the main screen
        tapText(result.window.decorView, app.getString(R.string.velmevia_back_to_home))
        assertTrue(Host.follow(app, result, MainActivity::class.java) is MainActivity)
    }
}
