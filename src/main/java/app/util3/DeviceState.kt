package app.util3

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import app.device.telemetry.SimController
import com.welnorix.geniex.vsim.event.VSimState

/** The mobile signal, 0 (none) to 4 (full); null when the phone cannot tell (before Android 9, no SIM). */
object SignalUtils {
    @JvmStatic
    fun getSignalLevel(context: Context): Int? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return null
        val manager = context.getSystemService(TelephonyManager::class.java) ?: return null
        return try {
            manager.signalStrength?.level
        } catch (e: SecurityException) {
            null
        }
    }
}

/** The vSIM's last reported state, through the helper link. */
object VSimManager {
    @JvmStatic
    fun getInstance(): VSimManager = this

    val currentState: VSimState?
        get() = SimController.queryVSimState()
}

/** The vSIM link as the tool screens reach it. */
fun vsimController(): VSimManager = VSimManager

/** System properties by name; "" when unset. */
object SystemProps {
    @JvmStatic
    fun get(key: String): String = PointExchangeScreens.getSystemProperty(key)
}
