package com.welnorix.velmevia.coupon

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.velmevia.ShopSession
import com.welnorix.velmevia.code.VoucherCommodityActivity
import com.welnorix.velmevia.pay.PayActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * My vouchers: the Me tab's "Vouchers" page adds a voucher by its code and lists it; tapping it shows the products
 * it applies to (those at or above its threshold), and at checkout of one of them the voucher applies.
 */
@RunWith(RobolectricTestRunner::class)
class MyVouchersTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun aCodeAddsAVoucherThatListsItsProducts() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000003")
        val vouchers = ShopSession.applyCode(app, Host.main(app), "GXCOUPON100")
        Host.run(4000)
        val shownVouchers = Host.texts(vouchers.window.decorView)
        assertTrue(shownVouchers.toString(), shownVouchers.contains("₦100 off from ₦1000"))
        tapRegions(vouchers.window.decorView).first().performClick()
        val products = Host.follow(app, vouchers, VoucherCommodityActivity::class.java)
        Host.run(3000)
        val shown = Host.texts(products.window.decorView)
        assertTrue(shown.toString(), shown.any { it.contains("3 GB / 30 days") } && shown.any { it.contains("10 GB / 30 days") })
        assertFalse(shown.toString(), shown.any { it.contains("1 GB / 7 days") })
        // one of them at checkout: the voucher takes its ₦100 off the ₦1,200
        val list = products.findViewById<RecyclerView>(R.id.rv_commodity)
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> Host.texts(row).any { "3 GB / 30 days" in it } }.performClick()
        val pay = Host.follow(app, products, PayActivity::class.java)
        Host.run(3000)
        assertTrue(Host.texts(pay.window.decorView).toString(), "₦1,100" in Host.texts(pay.window.decorView))
    }

    /** The voucher rows' "Use" regions on screen. */
    private fun tapRegions(view: View): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view.id == R.id.v_fake_click_region2 -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { tapRegions(view.getChildAt(it)) }
        else -> emptyList()
    }
}
