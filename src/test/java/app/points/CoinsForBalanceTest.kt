package app.points

import app.balance.PhoneSession
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.account.LoginActivity3
import com.welnorix.geniex.advertise.point.PointExchangeResultActivity
import com.welnorix.geniex.core.api.response.PointExchangeDetail
import com.welnorix.geniex.widget.GBottomNavigationView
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

    /** Signed out, the card's item opens log-in (it was started from the application's context, and failed). */
    @Test
    fun aSignedOutTapOpensLogIn() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        main.findViewById<GBottomNavigationView>(R.id.nav_view).t[3].performClick()
        val tab = main.coinFragment!!
        for (i in 1..20) if (tab.adapter?.data?.any { it is PointExchangeDetail } != true) Host.run(500)
        tapBalanceItem(tab)
        assertTrue(Host.follow(app, main, LoginActivity3::class.java) is LoginActivity3)
    }
}
