/*
 * Handles a data-switch toggle in two passes. With a case id other than 0, it records the click,
 * waits for any pending refresh and drops a repeat of the same state within 600 ms. It then stamps
 * the view model and runs itself with case 0 on the IO dispatcher. Case 0 sends a SwitchClick
 * analytics event unless EventTracker.isMonkey is set, then enables or disables data. Afterwards
 * the outer pass marks the state STOPPING when turning off, or copies the session id when turning
 * on.
 */
package app.home2

import android.util.Log
import app.account.ConfigRepository as DsdsSettings
import app.device.telemetry.DeviceInfo
import app.device.telemetry.SimSettings
import app.overlay.EventTracker
import app.support.UserSession
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.welnorix.geniex.vsim.event.VSimState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class VSimSwitchWorker(private val caseId: Int, private val switchOn: Boolean, private val viewModel: FreeDataViewModel, private val from: String) {
    suspend operator fun invoke() {
        if (caseId == 0) {
            val imei3 = DeviceInfo.imei3
            val needStop = viewModel.isUsingNormal()
            val dsdsMode = viewModel.lastResult.value?.dsdsCompatibleMode
            val setDsdsTime = DsdsSettings.lastSetTime
            if (!EventTracker.isMonkey) {
                SensorsDataAPI.sharedInstance().track("SwitchClick", JSONObject().apply {
                    put("from", from)
                    put("is_switch_open", switchOn)
                    if (!switchOn) {
                        // When closing, the reason records whether normal use was already active
                        // ("connected") or not yet ("connecting").
                        put("close_reason", if (needStop) "connected" else "connecting")
                    } else {
                        put("imei3", imei3)
                        dsdsMode?.let {
                            put("dsds_mode", it)
                            put("set_dsds_time", setDsdsTime)
                        }
                    }
                })
            }
            SimSettings.setDataEnabled(switchOn)
            return
        }
        // 只在打开开关时记录点击事件
        if (switchOn) {
            EventTracker.trackElementClick("home", "switch")
        }
        // Joining first lets a running refresh finish before the timestamp and listening flag are
        // read and changed.
        viewModel.refreshJob?.join()
        if (!switchOn) {
            viewModel.activeState.value = false
        }
        try {
            // 600ms 内重复切换到同一状态时直接忽略
            val elapsed = System.currentTimeMillis() - viewModel.lastUpdateTime
            // The window counts both directions, so a clock moved backwards still matches. For
            // example, a last update 400 ms ago with the same value returns early, while 700 ms
            // ago or a different value proceeds.
            if (elapsed <= 600 && elapsed >= -600 && viewModel.dataListening == switchOn) {
                return
            }
            viewModel.lastUpdateTime = System.currentTimeMillis()
            viewModel.dataListening = switchOn
            withContext(Dispatchers.IO) { VSimSwitchWorker(0, switchOn, viewModel, from)() }
        } catch (e: Exception) {
            Log.e("geniex", "startVSim", e)
            // Returning here skips the state and session updates below, although the new timestamp
            // and listening flag stay set.
            return
        }
        try {
            if (!switchOn) {
                viewModel.vsimState.value = VSimState("STOPPING")
            } else {
                UserSession.instance.previousSessionId = UserSession.instance.sessionId
            }
        } catch (e: Exception) {
            Log.e("geniex", "startVSim", e)
        }
    }
}
