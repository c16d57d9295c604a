package app.points

import app.balance.PhoneSession
import app.balance.tapText
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.RedeemDetailActivity
import com.welnorix.geniex.advertise.point.RedeemFreeTimeActivity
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
        val page = openMallItem(main, "8032000601", 50, "100 MB free data", RedeemFreeTimeActivity::class.java)
        tapText(page.window.decorView, app.getString(R.string.fd_redeem_btn))
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.redeem_free_confirm_btn_pos))
        val record = Host.follow(app, page, RedeemDetailActivity::class.java)
        for (i in 1..10) if (!Host.texts(record.window.decorView).contains("100 MB free data")) Host.run(500)
        assertTrue(Host.texts(record.window.decorView).toString(), Host.texts(record.window.decorView).contains("100 MB free data"))
        assertEquals(0, Host.server.account("8032000601", "secret12")!!["coins"])
    }
}
