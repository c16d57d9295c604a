package app.points

import android.content.Intent
import com.welnorix.geniex.Host
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.MainActivity
import com.welnorix.push.PushFlows
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A scene-triggered gift: the server's low-data scene comes with a gift; its notification's tap reaches the running
 * main screen, which records the scene's gift, so the account gets the gift's plan.
 */
@RunWith(RobolectricTestRunner::class)
class SceneGiftTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun tappedSceneGiftIsRecorded() {
        val app = RuntimeEnvironment.getApplication()
        val (main, posted) = PushFlows.lowPlanReminder(app, "8030000192")
        assertTrue("no notification of the scene", posted != null)
        Robolectric.buildActivity(LaunchActivity::class.java, shadowOf(posted!!.contentIntent).savedIntent).setup()
        var next: Intent? = null
        for (i in 1..40) {
            next = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }
            if (next != null) break
            Host.run(250)
        }
        // SINGLE_TOP | CLEAR_TOP: the running main screen gets the tap's intent (Robolectric builds no task stack)
        MainActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(main, next!!)
        Host.run(3000)
        val plans = Host.server.account("8030000192", "secret12")!!["plans"] as List<*>
        assertTrue(plans.toString(), plans.contains("100 MB bonus data"))
    }
}
