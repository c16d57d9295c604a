package com.welnorix.velmevia.activities

import android.view.View
import app.velmevia.api.ApiServiceHolder
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.tools.openLink
import com.welnorix.velmevia.ShopSession
import com.welnorix.velmevia.api.request.PreOrderRequest
import com.welnorix.velmevia.api.request.SkuRequest
import com.welnorix.velmevia.pay.PayActivity
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Promotions: the shop header's promotions icon (shown to a signed-in user) opens the list with the stand-in's deal: its
 * plan at the deal price beside the usual price; the deal's page (its link) lists its plan under its header. The deal is
 * one per customer: a second order of it is refused at checkout with its message, and no payment starts.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionsTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun shopHeaderOpensThePromotions() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000004")
        val list = ShopSession.promotions(app, Host.main(app))
        assertTrue(list.javaClass.name, list is ActivityListActivity)
        val shown = Host.texts(list.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("3 GB / 30 days", "₦999", "₦1,200")))
    }

    @Test
    fun theDealPageListsItsPlan() {
        val page = openLink("geniex://app/mallActivity?id=1", ActivityDetailedActivity::class.java)
        Host.run(3000)
        val shown = Host.texts(page.window.decorView)
        assertTrue(shown.toString(), page is ActivityDetailedActivity && "3 GB / 30 days" in shown)
    }

    @Test
    fun aSecondDealOrderIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000008")
        // the deal ordered before (not paid yet): 3 GB / 30 days at ₦999 by bank card
        thread { runBlocking {
            ApiServiceHolder.service.preActivityOrder(PreOrderRequest(null, 1L, null, 5, 5, arrayListOf(SkuRequest(11, 102, 1, null, false)), 5, null))
        } }.join()
        val list = ShopSession.promotions(app, Host.main(app))
        list.findViewById<View>(R.id.fake_click_region).performClick()
        val pay = Host.follow(app, list, PayActivity::class.java) as PayActivity
        Host.run(2000)
        val after = ShopSession.payByMoMo(app, pay, "8030000008")
        assertTrue(after.javaClass.name, after === pay)
        // the checkout stays, with the refusal's message over it
        assertTrue(Host.texts(pay.window.decorView).toString(), pay.findViewById<View>(R.id.nv).isShown && !pay.findViewById<View>(R.id.empty).isShown)
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing && "one per customer" in Host.texts(notice.window!!.decorView))
    }
}
