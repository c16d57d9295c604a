package app.home2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.util3.SystemPropertyReader
import com.geniex.vsimhelper.VsimHelperService
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.StartFlows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The disconnect confirmation: the helper runs a vSIM it started by itself (after a reboot; the app's data switch
 * never turned it on); a tap on the home tab's switch asks before disconnecting, and "Disconnect" has the helper stop.
 */
@RunWith(RobolectricTestRunner::class)
class DisconnectConfirmTest {
    @Test
    fun aTapOnAVsimTheHelperStartedAsksBeforeDisconnecting() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        // from here a phone's frames follow its clock (vsync): the connected panel animates for ever, as on a device
        ShadowChoreographer.setPaused(true)
        // the start's own connect runs its course (a no-plan user is cut off); later the helper starts the vSIM by itself
        StartFlows.startCutOff()
        VsimHelperService.startByItself()
        val home = main.homeFragment!!.getHomeViewModel()
        assertTrue(until(5000) { home.isUsingNormal() })

        switchNode(main.window.decorView).config[SemanticsActions.OnClick].action!!.invoke()
        Host.run(500)
        val dialog = ShadowDialog.getLatestDialog()
        val texts = Host.texts(dialog.window!!.decorView)
        assertTrue(texts.toString(), dialog.isShowing && app.getString(R.string.disconnect_confirm_msg) in texts)
        assertEquals("USING_NORMAL", SystemPropertyReader.get("sys.skyroam.vsim.status"))

        val disconnect = nodes(dialog.window!!.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == app.getString(R.string.action_disconnect) } == true }
        generateSequence(disconnect) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(until(3000) { SystemPropertyReader.get("sys.skyroam.vsim.status") == "STOPPED" })
    }
}
