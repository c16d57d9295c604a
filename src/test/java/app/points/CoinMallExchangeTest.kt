package app.points

import app.balance.PhoneSession
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointSkuDetailActivity2
import com.welnorix.geniex.advertise.point.RedeemDetailActivity
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import com.welnorix.geniex.widget.GBottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The coin mall: the coins tab shows the user's coins (tv_my_coins was never set, and the item page's coin check
 * read an account never loaded), a mall item's page redeems it, the redeem record opens, and the coins are spent.
 */
@RunWith(RobolectricTestRunner::class)
class CoinMallExchangeTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun coinsBuyAMallItem() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        PhoneSession.signIn("8032000501")
        Host.server.award("8032000501", 100, "Welcome coins")
        main.findViewById<GBottomNavigationView>(R.id.nav_view).t[3].performClick()
        val coins = main.coinFragment!!
        for (i in 1..20) if (coins.contentBinding?.tvMyCoins?.text?.toString() != "100") Host.run(500)
        assertEquals("100", coins.contentBinding!!.tvMyCoins.text.toString())
        // the mall's "500 MB data" (100 coins), scrolled into view and tapped
        val list = coins.contentBinding!!.rvMall
        val at = coins.adapter!!.data.indexOfFirst { it is IntegralSkuDetail.Item && it.integralSkuName == "500 MB data" }
        list.scrollToPosition(at)
        Host.run(500)
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        val page = Host.follow(app, main, PointSkuDetailActivity2::class.java) as PointSkuDetailActivity2
        for (i in 1..10) if (page.viewModel.skuItem.value == null) Host.run(500)
        page.findViewById<android.view.View>(R.id.sku_detail_redeem).performClick()
        Host.run(300)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val record = Host.follow(app, page, RedeemDetailActivity::class.java)
        for (i in 1..10) if (!Host.texts(record.window.decorView).contains("500 MB data")) Host.run(500)
        assertTrue(Host.texts(record.window.decorView).toString(), Host.texts(record.window.decorView).contains("500 MB data"))
        // the stand-in took the coins
        assertEquals(0, Host.server.account("8032000501", "secret12")!!["coins"])
    }
}
