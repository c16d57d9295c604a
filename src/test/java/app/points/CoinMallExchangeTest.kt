package app.points

import app.balance.PhoneSession
import com.welnorix.geniex.Host
import com.welnorix.geniex.advertise.point.PointListActivity
import com.welnorix.geniex.advertise.point.PointSkuDetailActivity2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The coin mall: the coins tab shows the user's coins (tv_my_coins was never set, and the item page's coin check
 * read an account never loaded), a mall item's page redeems it, the redeem record opens, the coins are spent, and the
 * coin history's redeem records list the item.
 */
@RunWith(RobolectricTestRunner::class)
class CoinMallExchangeTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun coinsBuyAMallItem() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        val page = openMallItem(main, "8032000501", 100, "500 MB data", PointSkuDetailActivity2::class.java)
        assertEquals("100", main.coinFragment!!.contentBinding!!.tvMyCoins.text.toString())
        tapRedeem(page)
        val shown = Host.texts(confirmRedeem(page, "500 MB data").window.decorView)
        assertTrue(shown.toString(), shown.contains("500 MB data"))
        // the record's time and the plan's validity as date text, not raw milliseconds
        assertTrue(shown.toString(), shown.any { TIME.matches(it) } && shown.any { Regex("Valid on $TIME - $TIME").matches(it) })
        // the stand-in took the coins
        assertEquals(0, Host.server.account("8032000501", "secret12")!!["coins"])
        // the coin history opens on the redeem records, which list the item
        main.coinFragment!!.contentBinding!!.llMyCoins.performClick()
        val records = Host.follow(app, main, PointListActivity::class.java)
        for (i in 1..20) if (!Host.texts(records.window.decorView).contains("500 MB data")) Host.run(500)
        val listed = Host.texts(records.window.decorView)
        assertTrue(listed.toString(), listed.contains("500 MB data") && listed.any { TIME.matches(it) } && listed.none { MILLIS.matches(it) })
    }
}
