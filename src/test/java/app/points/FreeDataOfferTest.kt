package app.points

import android.content.DialogInterface
import app.balance.PhoneSession
import app.balance.framesAsTheClockMoves
import app.home2.switchNode
import app.home2.until
import app.overlay.NetworkState
import androidx.compose.ui.semantics.SemanticsActions
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.RedeemFreeTimeActivity
import java.time.LocalTime
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The free-data gift from the home: connected in the offer's free period, after it a game tile (on a mobile network,
 * with no plan) offers free data; "Yes" opens the free-time page with the offer's free-time item.
 */
@RunWith(RobolectricTestRunner::class)
class FreeDataOfferTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun gameWithoutDataOffersFreeData() {
        val app = RuntimeEnvironment.getApplication()
        Host.server.publishGame("Space Run")
        val now = LocalTime.now(ZoneOffset.UTC).withSecond(0).withNano(0)
        Host.server.freePeriod(now.minusHours(1).toString(), now.plusHours(1).toString())
        val main = Host.main(app)
        // a phone account: the home's refresh on the network change asks for the new-user activity as such
        PhoneSession.signIn("8032000901")
        framesAsTheClockMoves()
        val home = main.homeFragment!!.getHomeViewModel()
        assertTrue(until(10000) { home.getFreeDataConfig()?.isInFreePeriod() == true })
        switchNode(main.window.decorView).config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(until(5000) { NetworkState.isVsimUsingNormal() })
        Host.server.freePeriod(null, null)
        mobileNetwork(app)
        assertTrue(until(10000) { home.getFreeDataConfig()?.isInFreePeriod() == false })
        Host.click(main, "Space Run")
        val offer = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val page = Host.follow(app, main, RedeemFreeTimeActivity::class.java)
        assertTrue(page.javaClass.name, page is RedeemFreeTimeActivity)
        assertTrue(Host.texts(page.window.decorView).toString(), until(5000) { "100 MB free data" in Host.texts(page.window.decorView) })
    }
}
