package app.points

import api.loginWithImei
import app.home.MmkvStore
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.widget.GBottomNavigationView
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The coins tab: a tap on it shows the coin tasks with their coins, from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoinsTabTest {
    @Test
    fun coinsTabShowsTheTasks() {
        val application = RuntimeEnvironment.getApplication()
        // The device's IMEI as an earlier run stored it, and the IMEI sign-in of the launch: the launch's own
        // step waits for the vSIM helper's ready state, which the host does not reach before it.
        MmkvStore.getInstance().store.encode("last_imei", "356938035643809")
        val main = Host.main(application)
        thread { runBlocking { loginWithImei() } }.join()
        main.findViewById<GBottomNavigationView>(R.id.nav_view).t[3].performClick()
        Host.run(3000)
        assertEquals(3, main.currentTab)
        val shown = Host.texts(main.coinFragment!!.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Register with your phone", "Browse the shop", "+10")))
    }
}
