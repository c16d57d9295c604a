package com.welnorix.velmevia.coupon

import android.content.Intent
import android.net.Uri
import android.view.View
import com.welnorix.geniex.Host
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The voucher centre, from its link (geniex://app/coupon/center): it lists the vouchers to collect from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VoucherCentreTest {
    @Test
    fun linkOpensTheVoucherCentre() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("geniex://app/coupon/center"))
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        val first = Robolectric.buildActivity(LaunchActivity::class.java, link.setClassName(app, target)).setup().get()
        val centre = Host.follow(app, first, FreeCouponActivity::class.java, 30_000) {
            it.findViewById<View>(R.id.mbtnOk)?.performClick()
        }
        assertTrue(centre.javaClass.name, centre is FreeCouponActivity)
        Host.run(3000)
        val shown = Host.texts(centre.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Voucher centre", "₦100 off from ₦1000", "Valid for 1 day after collecting")))
    }
}
