package app.home2

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.mutableStateOf
import app.push.progressLoop
import app.support.UserSession
import app.util3.SystemPropertyReader
import com.geniex.vsimhelper.VsimHelperService
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The home tab's vSIM switch: the panel shows the helper's state. The home's refresh has the helper start the vSIM
 * ("Connecting", no error, then "Connected"); as this new user has no plan and no free period, the traffic check cuts
 * it off ("tap to connect"). Every later connect is cut off too: a tap asks to buy a plan and leaves the vSIM off, and
 * when the helper starts the vSIM by itself the traffic check cuts it off again.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSwitchTest {
    @Test
    fun switchShowsTheHelpersStateAndCutsOffANoPlanUser() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        // from here a phone's frames follow its clock (vsync): the connected panel animates for ever, as on a device
        ShadowChoreographer.setPaused(true)
        // the launch signs in with the device's IMEI (without a session the tap opens the activation page)
        assertTrue(until(10000) { UserSession.sessionId.isNotEmpty() })
        val active = app.getString(R.string.switch_main_text_active)
        val connected = app.getString(R.string.switch_main_text_connected_signal)
        val seen = HashSet<String>()
        fun shown() = Host.texts(main.window.decorView).also { seen += it }
        // the home's refresh has the helper start the vSIM; the traffic check (4 s after the first report) cuts off a
        // user with no plan and no free period
        assertTrue(shown().toString(), until(5000) { connected in shown() })
        assertTrue(shown().toString(), until(15000) { shown().let { active in it && connected !in it } })

        switchNode(main.window.decorView).config[SemanticsActions.OnClick].action!!.invoke()
        Host.run(1000)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing && app.getString(R.string.no_vsim_without_asset) in Host.texts(sheet.window!!.decorView))
        assertEquals("STOPPED", SystemPropertyReader.get("sys.skyroam.vsim.status"))

        VsimHelperService.startByItself()
        assertTrue(until(3000) { shown(); SystemPropertyReader.get("sys.skyroam.vsim.status") == "USING_NORMAL" })
        // while connecting the panel shows its steps; the helper reported no error (code 0)
        val failed = app.getString(R.string.switch_sub_text_connecting_error1)
        assertTrue(seen.toString(), seen.any { it.startsWith(app.getString(R.string.switch_main_text_connecting, "")) } && seen.none { it.startsWith(failed) })
        assertTrue(until(15000) { SystemPropertyReader.get("sys.skyroam.vsim.status") == "STOPPED" })
    }

    @Test
    fun progressWaitsForItsFlagOnly() = runBlocking {
        val shown = Animatable(0, Int.VectorConverter)
        val waiting = mutableStateOf(true)
        val loop = launch { progressLoop(shown, mutableStateOf(105), mutableStateOf(0), waiting) }
        delay(300)
        assertEquals(0, shown.value)
        // once the flag clears, the progress (105 of 210) is shown
        waiting.value = false
        withTimeout(2000) { loop.join() }
        assertEquals(50, shown.value)
    }
}

/** Lets the program run until [done] holds, at most [millis] of its clock; whether it came to hold. */
internal fun until(millis: Long, done: () -> Boolean): Boolean {
    var left = millis
    while (!done()) {
        if (left <= 0) return false
        Host.run(250)
        left -= 250
    }
    return true
}

/** The Compose nodes of the views under [root] (of a window: an activity's or a dialog's). */
internal fun nodes(root: View): List<SemanticsNode> {
    val nodes = ArrayList<SemanticsNode>()
    fun walk(v: View) {
        if (v is ViewRootForTest) nodes += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return nodes
}

/** The home tab's switch: the first clickable of the panel below the title row, at its start. */
internal fun switchNode(root: View): SemanticsNode =
    nodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top > 70 && it.boundsInRoot.top < 160 }
        .minBy { it.boundsInRoot.left }
