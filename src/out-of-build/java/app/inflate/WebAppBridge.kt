package app.inflate

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import app.account.SupportClient
import app.overlay.EventTracker
import app.overlay.NetworkState
import app.support.UserSession
import app.support2.ToastUtils2
import app.util3.DeepLinkRouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.welnorix.geniex.core.api.request.WebRequest
import com.welnorix.geniex.web.WebViewActivity
import kotlinx.coroutines.launch
import util.getVersion

/**
 * The in-app browser's JavaScript interface "Android" (com.welnorix.geniex.web.WebViewActivity), as
 * the pages call it: the same calls the store page's bridge answers (shop/WebViewActivity's
 * JsCallback), on this page's state and the app's own helpers. JavaScript calls arrive on a
 * background thread; the ones that touch the page post to its main thread.
 */
class WebAppBridge(private val activity: WebViewActivity) {

    @JavascriptInterface
    fun hasLogin(): Boolean = UserSession.instance.loggedIn

    /** The account's numeric id, 0 without one. */
    @JavascriptInterface
    fun getUserId(): Int = UserSession.instance.skyroamId.toIntOrNull() ?: 0

    @JavascriptInterface
    fun getDistinctId(): String = SensorsDataAPI.sharedInstance().distinctId

    @JavascriptInterface
    fun getModel(): String = Build.MODEL

    /** The version code of the vSIM helper app (0 or less when none is installed). */
    @JavascriptInterface
    fun getSilverVersion(): Int = SupportClient.instance.getVersionCode().toInt()

    /**
     * The page counts the user's time on it: for [seconds] the page's own links are not host
     * filtered (the page's usage timer, lastTimestamp); afterwards the timer is cleared.
     */
    @JavascriptInterface
    fun usage(seconds: Long) {
        activity.lastTimestamp = seconds
        if (seconds > 0) {
            activity.webContainer?.postDelayed({ activity.lastTimestamp = -1L }, seconds * 1000)
        }
    }

    @JavascriptInterface
    fun getParams(): String = WebRequest().toJson()

    @JavascriptInterface
    fun onBackPressed() {
        activity.runOnUiThread { activity.finish() }
    }

    /** The installed version code of [packageName], 0 when it is not installed. */
    @JavascriptInterface
    fun getVersion(packageName: String): Int = activity.packageManager.getVersion(packageName)

    @JavascriptInterface
    fun track(key: String, value: String) {
        EventTracker.track(key, value)
    }

    /** 0 Wi-Fi, 1 the vSIM, 2 another mobile network, 4 no network. */
    @JavascriptInterface
    fun getConnect(): Int = when {
        NetworkState.hasWifi -> 0
        NetworkState.isVsimUsingNormal() -> 1
        NetworkState.hasInternet -> 2
        else -> 4
    }

    /** Opens [link] in the app: an app link ("geniex:/...") as a deep link, any other as a page. */
    @JavascriptInterface
    fun open(link: String) {
        activity.lifecycleScope.launch {
            if (link.startsWith("geniex:/")) {
                DeepLinkRouter.openDeepLink(activity, link, "", -1)
            } else {
                DeepLinkRouter.openUrl(activity, link, "", -1)
            }
        }
    }

    /** Opens [link] outside the app; a link nothing can open is ignored. */
    @JavascriptInterface
    fun openExt(link: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (ex: Exception) {
        }
    }

    /** A toast of [msg], in debug builds only. */
    @JavascriptInterface
    fun toast(msg: String) {
        if (EventTracker.debug) {
            ToastUtils2.show(msg)
        }
    }
}
