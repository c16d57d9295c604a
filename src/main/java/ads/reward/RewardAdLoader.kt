/*
 * Keeps the rewarded ad of one placement key, loads it under a per-day cap, and shows it when a
 * web page asks. showAd uses the cached ad while isAdValid holds. Otherwise it calls loadAd, which
 * checks and raises the daily count in MmkvStore before it sends a request.
 */
package ads.reward

import android.app.Activity
import android.app.ActivityManager
import android.text.format.DateFormat
import android.util.ArrayMap
import android.util.Log
import com.google.android.gms.ads.rewarded.RewardedAd
import app.ads.AdHelper
import app.home.MmkvStore
import app.overlay.EventTracker
import com.google.android.gms.ads.AdRequest
import app.support2.ToastUtils2
import ui.listener.DelegatingListener
import java.lang.ref.WeakReference
import kotlin.math.abs

class RewardAdLoader(val placementKey: String) {
    companion object {
        val loadStates = ArrayMap<String, RewardAdLoader>()

        /** The loader of placement [tag] (one per placement), as a web page's reward request asks for it. */
        @JvmStatic
        fun get(tag: String): RewardAdLoader = AdPreloader.getTracker(tag)
    }

    /** A web page asked for this placement's rewarded ad: it shows now, or as soon as it has loaded. */
    fun load(activity: Activity, callback: AdHelper) = showAd(activity, callback)

    /** 广告是否已显示 */
    var isShowing: Boolean = false

    /** 加载完成广告 */
    var adObject: RewardedAd? = null

    /** The loaded ad under the name the load callback sets it by. */
    var rewardedAd: RewardedAd?
        get() = adObject
        set(value) {
            adObject = value
        }

    /** 广告关闭时是否获得奖励 */
    var rewardGranted = false

    /** 广告对象加载完成时间 */
    var loadTime: Long = 0

    /**
     * 加载广告
     */
    fun loadAd(activity: Activity, forceReload: Boolean, callback: AdHelper?) {
        val currentTimestamp = System.currentTimeMillis()
        val today = DateFormat.format("yyyyMMdd", currentTimestamp).toString()
        
        var todayLoadCount = 0
        val storageKey = "w-$placementKey"
        
        // The stored value reads yyyyMMdd,count, and substring(9) skips the date and the comma. A
        // value from another day, or a missing or malformed one, leaves the count at 0.
        val storedValue = MmkvStore.kv().getString(storageKey)
        runCatching {
            if (storedValue.substring(0, 8) == today) {
                storedValue.substring(9).toIntOrNull()?.let {
                    todayLoadCount = it
                }
            }
        }
        
        // Loading stops at 20 requests per day, during monkey test runs and while ads are
        // disabled; if an AdHelper was given, it gets error -1.
        val canLoad = (todayLoadCount < 20) 
                && !ActivityManager.isUserAMonkey()
                && AdPreloader.adsEnabled
                
        if (!canLoad) {
            callback?.let {
                it.notifyRewardError(-1)
                runCatching { ToastUtils2.show("Loading failed, please do not click too often.") }
            }
            return
        }

        // 广告未加载 或者 加载时间过久的广告
        if (!isAdValid()) {
            // 更新今天的加载次数
            val dateString = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
            // The count is written only when a request is actually sent, e.g. a stored count of 5
            // for today is written back as 6.
            MmkvStore.kv().putString(storageKey, "$dateString,${todayLoadCount + 1}")

            EventTracker.trackAd(0, placementKey, 3)

            val requestBuilder = AdRequest.Builder()
            requestBuilder.setHttpTimeoutMillis(30000)
            val adRequest = requestBuilder.build()
            Log.d("admob", "Ad was loading $todayLoadCount")
            RewardedAd.load(activity, placementKey, adRequest, AdmobLoadCallback(callback, activity, this, forceReload))
        }
    }

    /**
     * 显示广告
     */
    fun showAd(activity: Activity, callback: AdHelper) {
        WeakReference(activity)
        // Reset before each show, so the dismissal report reflects only this show.
        rewardGranted = false
        
        if (!isAdValid()) {
            loadAd(activity, true, callback)
            return
        }
        
        val requestId = adObject?.let { it.getResponseInfo().getResponseId() }
        adObject?.let { ad ->
            val adCallback = RewardAdCallback(this, requestId, callback, activity)
            // Attached before show so that this show's events reach RewardAdCallback.
            ad.fullScreenContentCallback = adCallback
        }
        
        // Setting isShowing and clearing loadTime make isAdValid reject this ad while it is
        // showing.
        loadTime = 0
        isShowing = true
        adObject?.show(activity, DelegatingListener(15, this))
    }

    /** 是否在缓存中可用 */
    fun isAdValid(): Boolean {
        // 3,600,000 ms is one hour, and abs covers a clock set backwards. With loadTime at 0 the
        // age is the whole epoch time, so the ad is invalid until loadTime is set.
        return adObject != null && !isShowing && abs(System.currentTimeMillis() - loadTime) < 3600000
    }
}
