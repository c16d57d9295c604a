package app.home2

import android.app.AlertDialog
import android.content.DialogInterface
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.compose.ui.semantics.SemanticsActions
import app.device.telemetry.SimController
import app.util3.SystemPropertyReader
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.StartFlows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

/**
 * On a phone with two SIMs (once the start's own connect is cut off: no plan; then an operator grants the device a
 * plan), the switch's first tap asks which SIM keeps its data before connecting; its confirm button hands the chosen
 * SIM to the helper and goes on with the connect (the helper turns the vSIM's data on). Ticked "do not show again",
 * the next connect does not ask.
 */
@RunWith(RobolectricTestRunner::class)
class DualSimConnectTest {
    @Test
    fun twoSimsAskBeforeTheFirstConnect() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply {
            setActiveModemCount(2)
            setSimState(0, TelephonyManager.SIM_STATE_READY)
            setSimState(1, TelephonyManager.SIM_STATE_READY)
        }
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).buildSubscriptionInfo(),
        )
        val main = Host.main(app)
        // from here a phone's frames follow its clock (vsync): a connected panel animates for ever, as on a device
        ShadowChoreographer.setPaused(true)
        StartFlows.startCutOff()
        StartFlows.grantPlan(main)
        switchNode(main.window.decorView).config[SemanticsActions.OnClick].action!!.invoke()
        Host.run(500)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.connecting_confirm_title), shadowOf(dialog).title.toString())
        assertEquals(listOf("SIM 1", "SIM 2"), shadowOf(dialog).items.map { it.toString() })
        val home = main.homeFragment!!.getHomeViewModel()
        assertFalse(home.dataListening)

        shadowOf(dialog).clickOnItem(1)
        fun box(v: View): CheckBox? = v as? CheckBox ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { box(g.getChildAt(it)) } }
        box(dialog.window!!.decorView)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.run(1000)
        assertFalse(dialog.isShowing)
        assertTrue(home.dataListening)
        assertEquals(1, SimController.simSlot)

        // off again, the next tap connects without asking
        home.disconnect()
        assertTrue(until(3000) { SystemPropertyReader.get("sys.skyroam.vsim.status") == "STOPPED" })
        switchNode(main.window.decorView).config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(until(3000) { SystemPropertyReader.get("sys.skyroam.vsim.status") == "USING_NORMAL" })
        assertTrue(ShadowDialog.getLatestDialog() === dialog && !dialog.isShowing)
    }
}
