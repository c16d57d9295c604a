package app.home2

import com.welnorix.geniex.Host
import com.welnorix.geniex.StartFlows
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The home's start-up notices: when the network comes back while the home tab is up, the home reloads and runs its
 * start-up checks; the first notice a new account gets is the list of its awards to claim.
 */
@RunWith(RobolectricTestRunner::class)
class StartupNoticeTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun networkReturnShowsTheClaimList() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000151")
        // frames follow the clock, as vsync does on a device (the reloading home holds animations that run for ever)
        ShadowChoreographer.setPaused(true)
        Host.main(app)
        Host.run(1000)
        // the Wi-Fi drops and comes back
        StartFlows.networkReturns(app)
        // the server lists the new account's awards to claim (its finished coin tasks): the claim list pops up
        fun shown() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.let { Host.texts(it.decorView) }.orEmpty()
        assertTrue(shown().toString(), until(10000) { shown().any { it.contains(" coins: ") } })
    }
}
