package app.util3

import android.content.Intent
import android.net.Uri
import android.view.View
import com.welnorix.geniex.Host
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.StartFlows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * A geniex://app link as the system delivers it: LaunchActivity takes it, MainActivity routes its command to the
 * home tab's vSIM switch, which turns the vSIM's data on.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @Test
    fun startCommandTurnsTheSwitchOn() {
        val app = RuntimeEnvironment.getApplication()
        val home = Host.main(app)
        // from here a phone's frames follow its clock (vsync): a connected panel animates for ever, as on a device
        ShadowChoreographer.setPaused(true)
        // the start's own connect is cut off (no plan); once the device has a plan, the link's command turns the
        // switch on again, as a tap
        StartFlows.startCutOff()
        StartFlows.grantPlan(home)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("geniex://app?command=startvsim"))
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(LaunchActivity::class.java.name, target)
        val first = Robolectric.buildActivity(LaunchActivity::class.java, link.setClassName(app, target)).setup().get()
        val shown = Host.follow(app, first, MainActivity::class.java, 30_000)
        assertTrue(shown.javaClass.name, shown is MainActivity)
        // the main screen passes the command on to a new main screen (NEW_TASK | CLEAR_TOP), whose home tab runs it
        val started = generateSequence { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }
        val next = started.first { it.component?.className == MainActivity::class.java.name }
        shown.finish()
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        Host.run(1000)
        assertTrue(main.homeFragment!!.getHomeViewModel().dataListening)
    }
}
