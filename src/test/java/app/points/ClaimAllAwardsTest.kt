package app.points

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Claim all awards: a finished coin task whose coins wait (registering finishes "Register with your phone") is listed
 * in the home's award dialog when the home reloads on a network change; "grab now" claims the waiting awards at once.
 */
@RunWith(RobolectricTestRunner::class)
class ClaimAllAwardsTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun waitingAwardsAreClaimedFromTheHomesList() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000191")
        Host.main(app)
        mobileNetwork(app)
        Host.run(3000)
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("50 coins: Register with your phone"))
        Host.click(root, app.getString(R.string.grab_now).uppercase())
        Host.run(3000)
        assertEquals(50, Host.server.account("8030000191", "secret12")!!["coins"])
    }
}
