package network.constraints

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import app.upgrade2.UpgradeManager as CdnConfigRequester
import app.upgrade2.ServiceClient
import com.transsion.upgradesdk.bean.UpgradeData
import com.welnorix.push.PushService
import com.welnorix.tools.detection.DetectionMainActivity
import com.welnorix.tools.netspeed.NetSpeedActivity
import common.ActivityStack
import common.LogUtil
import app.home.MmkvStore
import upgrade.UpgradeManager

/**
 * The network callbacks of this merged group that the program builds (type 5 stands in
 * ConnectivityCallbackUnreached): 2 the push service's fetch when the network comes back, 3 the
 * upgrade's CDN config request, 4 the network detection's re-check, 6 the speed test's state check.
 * type picks the branch in every override and target is cast to whatever that branch expects, so a
 * target that does not match its type fails with ClassCastException.
 */
class ConnectivityCallback(val type: Int, val target: Any?) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (type) {
            2 -> {
                if (!ActivityStack.getInstance().isActive()) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Fetches only when the app is not active and the stored Last_Push_Fetch time
                    // is more than 7,200,000 ms (2 hours) old; a missing value reads as 0, so the
                    // first check passes.
                    if (currentTimeMillis - MmkvStore.getInstance().getLong("Last_Push_Fetch", 0L) > 7200000L) {
                        val opChunk = target as PushService
                        opChunk.fetchAdvertise(false)
                    }
                }
                super.onAvailable(network)
            }
            3 -> {
                super.onAvailable(network)
                try {
                    val upgradeManagerSingleton = target as CdnConfigRequester
                    val TAG = upgradeManagerSingleton.tag
                    LogUtil.log(TAG, "CDNConfigNet step1-1:start")
                    val shouldRequestCDN = UpgradeManager.holder
                    // Skips when the config is cached or the service state is 1; otherwise
                    // requests at most once per interval.
                    if (shouldRequestCDN.getConfig().cached) {
                        LogUtil.log(TAG, "CDNConfigNet step1-2: cached")
                    } else if (ServiceClient.instance.value.state == 1) {
                        LogUtil.log(TAG, "CDNConfigNet step1-3: requesting")
                    } else {
                        val upgradeData: UpgradeData? = shouldRequestCDN.getConfig().upgradeData
                        // Without upgrade data the interval is 6 hours, which is 6 * 3600 * 1000 =
                        // 21,600,000 ms.
                        val requestIntervalHours = if (upgradeData != null) upgradeData.cdnRequestIntervalHours else 6
                        // A lastRequestTime of 0 or less never throttles, so the first request
                        // always goes through.
                        if (upgradeManagerSingleton.timestamp > 0L && System.currentTimeMillis() - upgradeManagerSingleton.timestamp < requestIntervalHours * 3600 * 1000L) {
                            LogUtil.log(TAG, "CDNConfigNet step1-3: request interval")
                        } else {
                            // Stamped before the request, so a request that throws still counts
                            // and throttles the next call within the interval.
                            upgradeManagerSingleton.timestamp = System.currentTimeMillis()
                            shouldRequestCDN.getConfig().request(2)
                        }
                    }
                } catch (e2: Exception) {
                    // Failures in this branch are only printed and never leave onAvailable.
                    e2.printStackTrace()
                }
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (type) {
            // Type 3 only acts on availability; a loss goes straight to the base class.
            3 -> super.onLost(network)
            6 -> {
                val activity = target as NetSpeedActivity
                activity.viewModel.netStateCheck(activity)
            }
            else -> super.onLost(network)
        }
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        when (type) {
            4 -> {
                val activity = target as DetectionMainActivity
                val simaManager = activity.viewModel
                if (simaManager.checking) {
                    val systemService = activity.applicationContext.getSystemService("connectivity")
                    val manager = systemService as ConnectivityManager
                    // Both activeNetwork and its capabilities may be null; a null capability set
                    // falls through to the airplane-mode check.
                    val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                    // Acts only while detection is running, and only on transport 1 or airplane
                    // mode on; detectJob may be null, in which case nothing happens.
                    if ((networkCapabilities != null && networkCapabilities.hasTransport(1)) || Settings.Global.getInt(activity.contentResolver, "airplane_mode_on", 0) == 1) {
                        simaManager.detectJob?.cancel(null)
                    }
                }
            }
            else -> super.onLinkPropertiesChanged(network, linkProperties)
        }
    }

    companion object {

        const val UNSPECIFIED = 0
    }
}
