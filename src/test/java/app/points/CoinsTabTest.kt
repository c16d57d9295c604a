package app.points

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.widget.GBottomNavigationView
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
        // the launch signs in with the device's IMEI
        val main = Host.main(application)
        main.findViewById<GBottomNavigationView>(R.id.nav_view).t[3].performClick()
        Host.run(3000)
        assertEquals(3, main.currentTab)
        val shown = Host.texts(main.coinFragment!!.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Register with your phone", "Browse the shop", "+10")))
    }
}
