package app.points

import app.balance.PhoneSession
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointExchangeDetailActivity
import com.welnorix.geniex.advertise.point.PointExchangeResultActivity
import com.welnorix.geniex.core.api.response.PointExchangeDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The exchange screen (/Advertise/exchange), opened from the coins-for-balance card: one item exchanged for balance. */
@RunWith(RobolectricTestRunner::class)
class ExchangeScreenTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun anItemOfTheScreenBecomesBalance() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        row(coinsTab(main, "8032001001", 100)) { it is PointExchangeDetail }
            .findViewById<android.view.View>(R.id.to_detail).performClick()
        val page = Host.follow(app, main, PointExchangeDetailActivity::class.java)
        for (i in 1..10) if (!Host.texts(page.window.decorView).contains("100")) Host.run(500)
        Host.click(page, "100")
        confirmDialog()
        val result = Host.follow(app, page, PointExchangeResultActivity::class.java)
        assertTrue(Host.texts(result.window.decorView).toString(), Host.texts(result.window.decorView).contains("₦10"))
        assertEquals(0, Host.server.account("8032001001", "secret12")!!["coins"])
    }
}
