package app.home

import android.content.Intent
import android.net.Uri
import app.home2.until
import app.overlay.NetworkState
import com.welnorix.geniex.Host
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.MainActivity
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Replacing the vSIM: a geniex://app?command=replacevsim link reaches the main screen while the vSIM runs, and the
 * server is asked to replace its card (it counts the replacement).
 */
@RunWith(RobolectricTestRunner::class)
class ReplaceVsimTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun replaceCommandHasTheServerReplaceTheCard() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000171")
        assertTrue(Host.server.grantPlan("8030000171", 102))
        // a phone's frames follow its clock (vsync): the connected panel animates for ever, as on a device
        ShadowChoreographer.setPaused(true)
        Host.main(app)
        // with a plan the start connects
        assertTrue(until(10000) { NetworkState.isVsimUsingNormal() })
        fun replaced() = Host.server.account("8030000171", "")!!["replacedVsim"]
        assertTrue(replaced() == 0)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("geniex://app?command=replacevsim")).setClass(app, LaunchActivity::class.java)
        Host.follow(app, Robolectric.buildActivity(LaunchActivity::class.java, link).setup().get(), MainActivity::class.java)
        // the main screen passes the command on to a new main screen, which runs it
        val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.hasExtra("command") }
        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        assertTrue(until(5000) { replaced() == 1 })
        assertTrue(NetworkState.isVsimUsingNormal())
    }
}
