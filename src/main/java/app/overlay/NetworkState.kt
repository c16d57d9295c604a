package app.overlay

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.provider.Settings
import app.util3.SystemPropertyReader
import com.welnorix.geniex.App

object NetworkState {
    @Volatile
    @JvmField
    var hasInternet = false

    @Volatile
    var hasWifi = false
    var network: Network? = null

    val listeners = java.util.ArrayList<BooleanCallback>()

    val networkCallback = NetworkStateCallback(0)

    // The same state under the names the other screens read it by.

    /** The callback App registers for the default network while the app is in the foreground. */
    val callback: NetworkStateCallback get() = networkCallback

    var currentNetwork: Network?
        get() = network
        set(value) {
            network = value
        }

    /** The tracked network has internet access. */
    var isConnected: Boolean
        get() = hasInternet
        set(value) {
            hasInternet = value
        }

    val connected: Boolean get() = hasInternet

    val isAvailable: Boolean get() = hasInternet

    val hasNetwork: Boolean get() = hasInternet

    val isInNetwork: Boolean get() = hasInternet

    /** The tracked network is Wi-Fi (cleared together with [hasInternet] when it is lost). */
    var isValidated: Boolean
        get() = hasWifi
        set(value) {
            hasWifi = value
        }

    val isWifi: Boolean get() = hasWifi

    val isNetworkConnected: Boolean get() = hasInternet

    fun getVsimClient(): Int {
        // Defaults to 0 when the lookup yields null.
        return SystemPropertyReader.get("sys.skyroam.vsim.client").toIntOrNull() ?: 0
    }

    fun isVsimStarting(): Boolean {
        // Both vsim checks are false whenever the client value is 2.
        return "STARTTING" == SystemPropertyReader.get("sys.skyroam.vsim.status") && getVsimClient() != 2
    }

    /** A vsim is starting or in use (the floating ball's switch then stops it). */
    @JvmStatic
    fun isVsimActive(): Boolean = isVsimStarting() || isVsimUsingNormal()

    fun isVsimUsingNormal(): Boolean {
        return "USING_NORMAL" == SystemPropertyReader.get("sys.skyroam.vsim.status") && getVsimClient() != 2
    }

    fun isAirplaneModeOn(app: App): Boolean {
        // A missing setting counts as off because the default is 0; only the value 1 means on.
        return 1 == Settings.Global.getInt(app.contentResolver, "airplane_mode_on", 0)
    }

    fun addListener(onChange: BooleanCallback) {
        try {
            listeners.add(onChange)
        } catch (e: Throwable) {}
    }

    fun removeListener(onChange: BooleanCallback) {
        try {
            listeners.remove(onChange)
        } catch (e: Throwable) {}
    }

    fun isNetworkConnected(app: App): Boolean {
        val cm = app.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, capabilities are null and the result is false. A
        // SecurityException falls back to NetworkInfo's connected flag, and any other exception
        // reports not connected.
        return try {
            val capabilities =
                cm.getNetworkCapabilities(cm.activeNetwork)
            capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (securityException: SecurityException) {
            val activeNetworkInfo = cm.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        } catch (e: Exception) {
            false
        }
    }
}
