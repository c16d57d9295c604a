package app.points

import app.background.WatchAdGuideDialog
import app.balance.PhoneSession
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * A coin task with a rewarded ad: once the day's check-in is done, the coins tab offers its "Watch a video" task in
 * the watch-ad guide, whose countdown plays the ad (a stand-in; the ad network verifies the reward to the server),
 * and the task's coins are collected.
 */
@RunWith(RobolectricTestRunner::class)
class CoinTaskAdTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun watchingTheVideoEarnsItsCoins() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        coinsTab(main, "8032000901", 10, checkedIn = true)
        for (i in 1..20) if (ShadowDialog.getShownDialogs().none { it is WatchAdGuideDialog }) Host.run(500)
        assertTrue(ShadowDialog.getShownDialogs().toString(), ShadowDialog.getShownDialogs().any { it is WatchAdGuideDialog })
        // the guide's five-second countdown starts the ad
        for (i in 1..30) if (Host.server.account("8032000901", "secret12")!!["coins"] != 25) Host.run(500)
        // the stand-in recorded the task's 15 coins
        assertEquals(25, Host.server.account("8032000901", "secret12")!!["coins"])
    }
}
