package app.points

import app.balance.PhoneSession
import app.balance.tapText
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.RedeemDetailActivity
import com.welnorix.geniex.advertise.point.RedeemFreeTimeActivity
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

/** Free data for coins: the coins tab's free-time item opens the free-time page, whose redeem gives the data. */
@RunWith(RobolectricTestRunner::class)
class FreeDataRedeemTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun coinsRedeemFreeDataTime() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        PhoneSession.signIn("8032000601")
        Host.server.award("8032000601", 50, "Welcome coins")
        main.findViewById<GBottomNavigationView>(R.id.nav_view).t[3].performClick()
        val coins = main.coinFragment!!
        for (i in 1..20) if (coins.adapter?.data.orEmpty().none { it is IntegralSkuDetail.Item }) Host.run(500)
        val list = coins.contentBinding!!.rvMall
        val at = coins.adapter!!.data.indexOfFirst { it is IntegralSkuDetail.Item && it.integralSkuName == "100 MB free data" }
        list.scrollToPosition(at)
        Host.run(500)
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        val page = Host.follow(app, main, RedeemFreeTimeActivity::class.java)
        tapText(page.window.decorView, app.getString(R.string.fd_redeem_btn))
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.redeem_free_confirm_btn_pos))
        val record = Host.follow(app, page, RedeemDetailActivity::class.java)
        for (i in 1..10) if (!Host.texts(record.window.decorView).contains("100 MB free data")) Host.run(500)
        assertTrue(Host.texts(record.window.decorView).toString(), Host.texts(record.window.decorView).contains("100 MB free data"))
        assertEquals(0, Host.server.account("8032000601", "secret12")!!["coins"])
    }
}
