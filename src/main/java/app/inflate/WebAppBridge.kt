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
import app.model2.CompletedStatus
import app.model2.DownloadingState
import app.model2.DownloadedState
import app.model2.FailedStatus
import app.model2.InitialState
import app.model2.InstalledStatus
import app.model2.InstallingStatus
import app.model2.PausedStatus
import app.model2.TagRegistry
import downloader.DownloadManager
import install.InstallCallback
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

    /**
     * Downloads the app [key] from [url] for the store page (tag "web"), and installs it once it is
     * on disk when [spIsNeedInstall]; an installed version at least [code] answers 4 at once.
     * Returns the app's state as [getState] gives it.
     */
    @JavascriptInterface
    fun install(
        packageName: String,
        spIsNeedInstall: Boolean,
        key: String,
        name: String,
        code: Int,
        url: String,
        icon: String,
        md5: String
    ): Int {
        val version = activity.packageManager.getVersion(key)
        if (version > 0 && code <= version) {
            return 4
        }
        val model = DownloadManager.createTask("web", packageName, url, true, icon, key, name, code, true, true, md5)
        // Only a request that has not started or that failed is started (again).
        if (model.state() is InitialState || model.status is FailedStatus) {
            DownloadManager.download(url, key, name) {
                if (spIsNeedInstall) InstallCallback(model)
            }
        }
        return getState(key)
    }

    /**
     * The store page's state of the app [key]: 4 installed (at least the downloaded version),
     * 3 installing, 2 downloaded, 1 downloading, -1 paused, 0 none.
     */
    @JavascriptInterface
    fun getState(key: String): Int {
        val appModel = TagRegistry.findByTag(key)
        val version = activity.packageManager.getVersion(key)
        if (version > 0 && version >= (appModel?.info?.versionCode ?: 0)) {
            return if (appModel?.status is InstallingStatus) 3 else 4
        }
        return when {
            appModel == null -> 0
            appModel.status is InstallingStatus -> 3
            appModel.status is InstalledStatus -> 4
            appModel.status is PausedStatus -> -1
            appModel.status is CompletedStatus || appModel.state() is DownloadedState -> 2
            appModel.state() is DownloadingState -> 1
            else -> 0
        }
    }

    /** When the last [upgrade] call was taken (calls within a second of it are dropped). */
    private var lastUpgradeTime = 0L

    /**
     * The app's own package in [appPkgList] asks for the app's upgrade check; any other opens
     * [url] (the app's store page) and listens for the install that it leads to.
     */
    @JavascriptInterface
    fun upgrade(appPkgList: String, url: String?) {
        if (System.currentTimeMillis() - lastUpgradeTime < 1000L) return
        lastUpgradeTime = System.currentTimeMillis()
        activity.runOnUiThread {
            if (activity.packageName == appPkgList) {
                activity.webViewModelLazy.value.checkUpgrade(
                    activity,
                    getVersion(activity.packageName),
                    false
                )
            } else if (url != null) {
                DeepLinkRouter.openUrl(activity, url, "", -1)
                activity.webViewModelLazy.value.observeInstall(activity)
            }
        }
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
