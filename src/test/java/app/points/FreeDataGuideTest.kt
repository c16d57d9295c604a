package app.points

import app.balance.PhoneSession
import app.balance.framesAsTheClockMoves
import app.home2.until
import app.support.UserSession
import com.welnorix.geniex.Host
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The free-data guide from the home: with no network, a game tile of the free-data offer opens the free data for ads. */
@RunWith(RobolectricTestRunner::class)
class FreeDataGuideTest {
    @org.junit.After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun offlineGameOpensFreeDataForAds() {
        val app = RuntimeEnvironment.getApplication()
        Host.server.publishGame("Space Run")
        val main = Host.main(app)
        // a phone account: the pages' refresh asks for the new-user activity as such (an IMEI device's is refused)
        PhoneSession.signIn("8032000902")
        assertTrue(until(10000) { UserSession.sessionId.isNotEmpty() && "Space Run" in Host.texts(main.window.decorView) })
        mobileNetwork(app, up = false)
        // the page's endless animation takes frames as the clock moves
        framesAsTheClockMoves()
        Host.click(main, "Space Run")
        val page = Host.follow(app, main, WatchAdRewardFlowActivity::class.java)
        assertTrue(page.javaClass.name, page is WatchAdRewardFlowActivity)
        for (i in 1..20) if ("0/5" !in Host.texts(page.window.decorView)) Host.run(500)
        assertTrue(Host.texts(page.window.decorView).toString(), "0/5" in Host.texts(page.window.decorView))
    }
}
