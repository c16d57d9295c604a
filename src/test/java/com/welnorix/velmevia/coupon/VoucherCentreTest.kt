package com.welnorix.velmevia.coupon

import android.content.Intent
import android.net.Uri
import android.view.View
import com.welnorix.geniex.Host
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.R
import androidx.recyclerview.widget.RecyclerView
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The voucher centre, from its link (geniex://app/coupon/center): it lists the vouchers to collect from the stand-in; a
 * tap on one collects it.
 */
@RunWith(RobolectricTestRunner::class)
class VoucherCentreTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun linkOpensTheVoucherCentre() {
        val centre = openCentre()
        val shown = Host.texts(centre.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Voucher centre", "₦100 off from ₦1000", "Valid for 1 day after collecting")))
    }

    /**
     * A signed-in user's tap on a voucher collects it: the stand-in gives it, and the page says so; a second tap uses it
     * (a voucher with a threshold lists the plans it applies to).
     */
    @Test
    fun aTapCollectsTheVoucher() {
        ShopSession.signIn("8030000011")
        val centre = openCentre()
        val list = centre.findViewById<RecyclerView>(R.id.recycler_view)
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.first { "₦100 off from ₦1000" in Host.texts(it) } }
        row().performClick()
        Host.run(2000)
        val tips = Host.windows().flatMap { Host.texts(it) }
        assertTrue(tips.toString(), tips.any { it.trim() == centre.getString(R.string.velmevia_successfully_collected2) })
        row().performClick()
        val skus = Host.follow(RuntimeEnvironment.getApplication(), centre, ApplicableSkuListActivity::class.java)
        assertTrue(skus.javaClass.name, skus is ApplicableSkuListActivity)
    }

    private fun openCentre(): android.app.Activity {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("geniex://app/coupon/center"))
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        val first = Robolectric.buildActivity(LaunchActivity::class.java, link.setClassName(app, target)).setup().get()
        val centre = Host.follow(app, first, FreeCouponActivity::class.java, 30_000) {
            it.findViewById<View>(R.id.mbtnOk)?.performClick()
        }
        assertTrue(centre.javaClass.name, centre is FreeCouponActivity)
        Host.run(3000)
        return centre
    }
}
