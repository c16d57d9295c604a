package com.welnorix.velmevia.pay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.widget.GBottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Buying a plan: a tap on a plan in the shop tab opens checkout (/gotti/pay) with the plan's price to pay. */
@RunWith(RobolectricTestRunner::class)
class BuyPlanTest {
    @Test
    fun aPlanOpensCheckout() {
        val application = RuntimeEnvironment.getApplication()
        val main = Host.main(application)
        main.findViewById<GBottomNavigationView>(R.id.nav_view).t[2].performClick()
        Host.run(3000)
        val list = main.shopFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_commodity)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { Host.texts(it).contains("3 GB") }
        row.findViewById<View>(R.id.cs_content).performClick()
        val pay = Host.follow(application, main, PayActivity::class.java)
        assertTrue(pay.javaClass.name, pay is PayActivity)
        val shown = Host.texts(pay.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Payment method", "₦1,200", "Pay now")))
    }
}
