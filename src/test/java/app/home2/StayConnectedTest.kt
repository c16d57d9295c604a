package app.home2

import androidx.compose.ui.semantics.SemanticsActions
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.widget.GBottomNavigationView
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * Switching on with a plan: a user who bought the 3 GB plan in the shop (paid, the gateway settled) taps the home
 * tab's switch; the helper connects, and the traffic check leaves the vSIM connected (it cuts off only a user with
 * no plan and no free period).
 */
@RunWith(RobolectricTestRunner::class)
class StayConnectedTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun withAPlanTheSwitchStaysConnected() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000002")
        // a phone's frames follow its clock (vsync): the connected panel animates for ever, as on a device
        ShadowChoreographer.setPaused(true)
        val main = Host.main(app)
        val tabs = main.findViewById<GBottomNavigationView>(R.id.nav_view)
        val result = ShopSession.payByMoMo(app, ShopSession.checkout(app, main), "8030000002")
        assertTrue(Host.server.settle(result.intent.getStringExtra("orderNo")!!, true))
        Host.run(6000)

        tabs.t[0].performClick()
        Host.run(1000)
        switchNode(main.window.decorView).config[SemanticsActions.OnClick].action!!.invoke()
        // the helper connects; the traffic check follows (4 s after the first report)
        Host.run(8000)
        val texts = Host.texts(main.window.decorView)
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.switch_main_text_connected_signal)))
        assertTrue(main.homeFragment!!.getHomeViewModel().dataListening)
    }
}
