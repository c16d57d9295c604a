package app.home2

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * The home tab's vSIM switch: the panel shows the helper's state (bound and active: "tap to connect"); with the
 * session the launch signed in with the device's IMEI, a tap has the helper turn the vSIM's data on; as this new
 * user has no plan and no free period, the traffic check turns it off again (StayConnectedTest: with a plan).
 */
@RunWith(RobolectricTestRunner::class)
class HomeSwitchTest {
    @Test
    fun switchShowsTheHelpersStateAndATapActivates() {
        val app = RuntimeEnvironment.getApplication()
        // a phone's frames follow its clock (vsync): the connected panel animates for ever, as on a device
        ShadowChoreographer.setPaused(true)
        val main = Host.main(app)
        Host.run(1000)
        val texts = Host.texts(main.window.decorView)
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.switch_main_text_active)))

        switchNode(main.window.decorView).config[SemanticsActions.OnClick].action!!.invoke()
        Host.run(1000)
        assertTrue(main.homeFragment!!.getHomeViewModel().dataListening)
        assertTrue(Host.texts(main.window.decorView).contains(app.getString(R.string.switch_main_text_connected_signal)))
        // the traffic check (4 s after the first report) cuts off a user with no plan and no free period
        Host.run(6000)
        val after = Host.texts(main.window.decorView)
        assertTrue(after.toString(), after.contains(app.getString(R.string.switch_main_text_active)))
        assertFalse(after.contains(app.getString(R.string.switch_main_text_connected_signal)))
    }
}

/** The home tab's switch: the first clickable of the panel below the title row, at its start. */
internal fun switchNode(root: View): SemanticsNode {
    val nodes = ArrayList<SemanticsNode>()
    fun walk(v: View) {
        if (v is ViewRootForTest) nodes += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top > 70 && it.boundsInRoot.top < 160 }
        .minBy { it.boundsInRoot.left }
}
