/*
 * Suspend extensions on FreeDataViewModel: a periodic-check flag raised at most hourly, a one-time
 * seeding of the virtual-SIM state from a system property followed by status pushes, and a product
 * refresh.
 */
package app.home2

import android.text.TextUtils
import app.device.telemetry.AnalyticsConfig
import app.device.telemetry.VSimServiceBridge
import app.traffic.ConfigRepository as TrafficConfigRepository
import app.util3.MetricsRepository
import com.welnorix.geniex.vsim.event.VSimState
import kotlinx.coroutines.delay

suspend fun FreeDataViewModel.hourlyCheckCoroutine() {
    delay(100L)
    val entry = TrafficConfigRepository.loadConfig("cpcd")
    val now = System.currentTimeMillis()
    // At most once per hour
    if (now - entry.last > 3600000L) {
        periodicCheckDue.value = true
        // Saving now restarts the hour, so a second call soon after sees a gap under 3,600,000 ms.
        TrafficConfigRepository.saveConfig(entry.copy(last = now))
    }
}

suspend fun FreeDataViewModel.pollingCoroutine() {
    val vsim = MetricsRepository.getString("sys.skyroam.vsim.status")
    // Seeds only once; an empty property or vsimClient 2 falls back to INIT_SUCCESS.
    if (vsimState.value == null) {
        if (!TextUtils.isEmpty(vsim) && AnalyticsConfig.getInstance().vsimClient != 2) {
            vsimState.value = VSimState(vsim)
        } else {
            vsimState.value = VSimState("INIT_SUCCESS")
        }
        activeState.value = vsimState.value?.vsimState == "USING_NORMAL"
    }
    VSimServiceBridge.dispatchStatusMessage()
    VSimServiceBridge.sendDeviceStatus()
}

suspend fun FreeDataViewModel.refreshProductsCoroutine() {
    refreshProducts(true)
}
