package util

import android.content.res.Resources
import android.os.Build
import app.account.RegionResolver
import java.net.Inet4Address
import java.net.NetworkInterface

/** The device's make, model and system version. */
object DeviceInfo {
    @JvmStatic
    val brand: String get() = Build.BRAND

    @JvmStatic
    val deviceModel: String get() = Build.MODEL

    @JvmStatic
    val deviceInfo: String get() = Build.DEVICE

    @JvmStatic
    val osVersion: String get() = Build.VERSION.RELEASE

    /**
     * The first address of an interface that is up and not loopback: IPv4 when [useIPv4], else
     * IPv6 (without its zone suffix); null when there is none.
     */
    @JvmStatic
    fun getIpAddress(useIPv4: Boolean): String? {
        val interfaces = try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        } catch (e: Exception) {
            return null
        }
        for (networkInterface in interfaces) {
            if (!networkInterface.isUp || networkInterface.isLoopback) continue
            for (address in networkInterface.inetAddresses.toList()) {
                if (address.isLoopbackAddress) continue
                val host = address.hostAddress ?: continue
                if (useIPv4 && address is Inet4Address) return host
                if (!useIPv4 && address !is Inet4Address) return host.substringBefore('%')
            }
        }
        return null
    }
}

/** The device identity the vSIM link reports. */
object DeviceIds {
    @JvmStatic
    val imei: String? get() = RegionResolver.getImei()
}

/** The size and density of the display. */
object ScreenInfo {
    @JvmStatic
    val width: Int get() = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    val height: Int get() = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    val density: Float get() = Resources.getSystem().displayMetrics.density
}
