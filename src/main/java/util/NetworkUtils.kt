package util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.overlay.NetworkState

/** Which network the device is on. */
object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = NetworkChecker.isNetworkAvailable(context)

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    /** Data goes through the virtual SIM. */
    @JvmStatic
    fun isVsimConnected(): Boolean = NetworkState.isVsimUsingNormal()

    @JvmStatic
    fun isMobileConnected(): Boolean = NetworkChecker.isFlow(ActivityStack.getInstance())
}

object NetworkUtil {
    @JvmStatic
    fun isAvailable(context: Context): Boolean = NetworkChecker.isNetworkAvailable(context)
}
