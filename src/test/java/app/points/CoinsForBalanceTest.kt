package app.points

import app.balance.PhoneSession
import com.welnorix.geniex.Host
import com.welnorix.geniex.advertise.point.PointExchangeResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Coins for balance: the coins tab's exchange card turns 100 coins into ₦10 of balance, and its result page opens. */
@RunWith(RobolectricTestRunner::class)
class CoinsForBalanceTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun coinsBecomeBalance() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        tapBalanceItem(coinsTab(main, "8032000801", 100))
        confirmDialog()
        val result = Host.follow(app, main, PointExchangeResultActivity::class.java)
        assertTrue(result.toString(), result is PointExchangeResultActivity)
        val shown = Host.texts(result.window.decorView)
        assertTrue(shown.toString(), shown.contains("₦10"))
        assertEquals(0, Host.server.account("8032000801", "secret12")!!["coins"])
    }
}
