package app.home.ui

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.velmevia.ShopSession
import com.welnorix.velmevia.dialog.impl.CollectedCouponsPopupDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The shop tab: a tap on it shows the stand-in's plans under their category tabs, with sizes and prices, and to a guest
 * the sign-up tip.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseShopTest {
    @Test
    fun shopTabShowsThePlans() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        ShopSession.shopTab(main)
        assertEquals(2, main.currentTab)
        val shown = Host.texts(main.shopFragment!!.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Data plans", "App bundles", "3 GB", "₦1,200")))
        // a guest's sign-up tip, with its reward
        assertTrue(shown.toString(), "Sign up now and get free data" in shown)
        // the front page's coupons are collected for signed-in users only: a guest (the device's session) gets no pop-up
        assertFalse(ShadowDialog.getLatestDialog() is CollectedCouponsPopupDialog)
    }
}
