package com.welnorix.velmevia.pay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.widget.GBottomNavigationView
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Paying for a plan: checkout lists the payment methods (the balance only with a wallet); MoMo and "Pay now" open
 * the payment result, which shows the payment done once the gateway settles the order.
 */
@RunWith(RobolectricTestRunner::class)
class PayPlanTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun payForAPlan() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000001")
        val main = Host.main(app)
        main.findViewById<GBottomNavigationView>(R.id.nav_view).t[2].performClick()
        Host.run(3000)
        val list = main.shopFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_commodity)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { Host.texts(it).contains("3 GB") }
        row.findViewById<View>(R.id.cs_content).performClick()
        val pay = Host.follow(app, main, PayActivity::class.java) as PayActivity
        Host.run(2000)
        val methods = pay.findViewById<RecyclerView>(R.id.rv_pay_method)
        val shown = Host.texts(methods)
        assertTrue(shown.toString(), shown.containsAll(listOf("OPay", "MoMo", "Bank card")))
        // no wallet yet: the balance payment is left out
        assertFalse(shown.toString(), shown.contains("Geniex balance"))
        (0 until methods.childCount).map { methods.getChildAt(it) }.first { Host.texts(it).contains("MoMo") }.performClick()
        Host.run(500)
        pay.findViewById<android.widget.EditText>(R.id.email).setText("8030000001")
        pay.findViewById<View>(R.id.btn_pay).performClick()
        val result = Host.follow(app, pay, PayResultActivity::class.java)
        assertTrue(result.javaClass.name, result is PayResultActivity)
        assertTrue(Host.server.settle(result.intent.getStringExtra("orderNo")!!, true))
        Host.run(6000)
        val after = Host.texts(result.window.decorView)
        assertTrue(after.toString(), after.contains(app.getString(R.string.velmevia_payment_successful)))
    }
}
