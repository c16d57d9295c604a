package app.home.ui

import android.view.View
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.widget.GBottomNavigationView
import com.welnorix.velmevia.ShopSession
import com.welnorix.velmevia.coupon.MyCouponActivity
import com.welnorix.velmevia.dialog.impl.CollectedCouponsPopupDialog
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The shop tab's load collects the coupons the server hands out on the mall's front page (a signed-in user with
 * none gets the starter coupon) and pops them up; "My vouchers" opens the user's vouchers. The pop-up, once gone, does
 * not come back when the shop tab shows again.
 */
@RunWith(RobolectricTestRunner::class)
class CouponPopupTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun shopTabPopsUpTheCollectedCoupon() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000031")
        val main = Host.main(app)
        ShopSession.shopTab(main)
        val popup = ShadowDialog.getLatestDialog() as CollectedCouponsPopupDialog
        assertTrue(popup.isShowing)
        val shown = Host.texts(popup.window!!.decorView)
        assertTrue(shown.toString(), shown.any { it.contains("50 off data plans") })

        popup.findViewById<View>(R.id.iv_my_vouchers)!!.performClick()
        val vouchers = Host.follow(app, main, MyCouponActivity::class.java)
        assertTrue(vouchers.javaClass.name, vouchers is MyCouponActivity)
        assertFalse(popup.isShowing)

        // back on the main screen, the shop tab left and opened again: the collected coupons do not pop up again
        vouchers.finish()
        val tabs = main.findViewById<GBottomNavigationView>(R.id.nav_view)
        tabs.t[0].performClick()
        Host.run(1000)
        ShopSession.shopTab(main)
        assertTrue(ShadowDialog.getShownDialogs().none { it is CollectedCouponsPopupDialog && it.isShowing })
    }
}
