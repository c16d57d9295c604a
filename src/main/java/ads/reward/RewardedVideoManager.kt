/*
 * Decides when a rewarded ad may be loaded or shown and coordinates the callbacks that carry out
 * those steps. showAd checks the placement's cooldown and shows a loading dialog. It then displays
 * a cached ad under an hour old, or starts requestAd with a holder describing the pending show, or
 * attaches a RewardedLoadObserver if a load is already running. requestAd enforces a daily limit
 * of 20 loads per account and the cooldown before calling RewardedAd.load. Loaded ads, their load
 * times and the loading flag live in the companion, so every manager instance shares them.
 */
package ads.reward

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.icu.util.Calendar
import android.os.RemoteException
import android.util.ArrayMap
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.util3.StringFormat as AdInterval
import app.util3.DialogFactory
import editor.ime.ActionInvoker
import widgets.I
import widgets.L
import widgets.N
import widgets.V
import app.overlay.EventTracker
import app.overlay.Logger2
import app.prefs.Tracker
import app.support.UserSession
import app.stats.AdLoadCounter
import app.support2.ToastUtils2
import app.ui.AdRequestHolder
import workmanager.UiUtils
import com.google.android.gms.ads.AdRequest
import com.welnorix.geniex.R
import com.google.android.gms.ads.rewarded.RewardedAd as d2_2
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class RewardedVideoManager(val debugMode: Boolean) {
    /**
     * Points to the single shared counter, so all managers update the same day and count.
     */
    val adLoadCounter: AdLoadCounter

    init {
        // The daily load counter is shared by all managers and kept per account.
        if (null == AdLoadCounter.instance) {
            AdLoadCounter.instance = AdLoadCounter().apply {
                account = UserSession.instance.currentAccount
                day = Tracker.get().getInt(account + "ad_load_day", 0)
                count = Tracker.get().getInt(account + "ad_load_times", 0)
            }
        }
        adLoadCounter = AdLoadCounter.instance!!
    }

    companion object {
        /**
         * True while a load started by requestAd is running. It is one flag for all placements, so
         * only one load runs at a time.
         */
        val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
        /**
         * Keyed by placement. RewardedLoadCallback adds entries; they are removed when a load
         * fails or when an ad shows or fails to show.
         */
        val loadedAds = ArrayMap<String, d2_2>()
        val loadTimes = ArrayMap<String, Long>()

        // A loaded ad is only handed out within one hour of loading.
        fun getValidAd(placement: String): d2_2? {
            val currentTime = System.currentTimeMillis()
            val time = loadTimes[placement] ?: 0L
            // For example, an ad loaded 3,599,999 ms ago is returned, but one loaded 3,600,000 ms
            // ago is not; a placement with no stored time uses 0 and so never passes.
            return if (abs(currentTime - time) < 60 * 60 * 1000L) {
                loadedAds[placement]
            } else null
        }
    }

    /**
     * Held weakly so the manager does not keep an activity alive; showMessage does nothing once
     * the reference is empty.
     */
    var activityRef: WeakReference<Activity>? = null
    var pendingShow = false
    var loadingDialog: AlertDialog? = null

    /** Loads the placement's rewarded ad: [requestAd] under the name the task loader calls. */
    suspend fun load(
        context: Context,
        restrictByNumber: Boolean,
        placement: String?,
        interval: Int?,
        onResult: AdRequestHolder?
    ): Any? = requestAd(context, restrictByNumber, placement, interval, onResult)

    /**
     * Returns Unit on every path. loadingState is set with setValue, which LiveData allows only on
     * the main thread, so showAd launches this on Dispatchers.Main.
     */
    suspend fun requestAd(
        context: Context,
        restrictByNumber: Boolean,
        placement: String?,
        interval: Int?,
        onResult: AdRequestHolder?
    ): Any? {
        // A missing placement, a monkey test run or disabled ads end the call with no load and no
        // message.
        if (null == placement) {
            return Unit
        }
        if (ActivityManager.isUserAMonkey()) {
            return Unit
        }
        if (!AdPreloader.adsEnabled) {
            return Unit
        }


        val counter = adLoadCounter
        val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        // After an account switch, day and count are reloaded from that account's keys, so limits
        // are kept per account.
        if (counter.account != UserSession.instance.currentAccount) {
            counter.account = UserSession.instance.currentAccount
            counter.day = Tracker.get().getInt(counter.account + "ad_load_day", 0)
            counter.count = Tracker.get().getInt(counter.account + "ad_load_times", 0)
        }
        // A new day resets the counter; after 20 loads a day only the "too often" notice is shown.
        var restrict = true
        // Days are compared only by day of month; any change from the stored value, such as 4 to
        // 5, starts a new count at 0.
        if (day != counter.day) {
            counter.day = day
            counter.count = 0
            Tracker.get().putInt(day, counter.account + "ad_load_day")
            Tracker.get().putInt(counter.count, counter.account + "ad_load_times")
        } else if (counter.count >= 20) {
            // restrict stays true while loading may go on and turns false only when today's count
            // is already 20 or more.
            restrict = false
        }
        if (restrict) {
            // A positive delta is the minutes left before this placement may be used again; in
            // that case nothing loads and control falls through to the "too often" notice below.
            val delta = AdInterval.remainingMinutes(interval, placement)
            if (delta <= 0) {
                val skipLoad = withContext(Dispatchers.IO) {
                    AdLoadGuard.shouldSkipLoad()
                }
                if (!skipLoad) {
                    // A new load starts only if no fresh ad is cached and no other load is
                    // running.
                    if (getValidAd(placement) == null && loadingState.value == false) {
                        Logger2.log("RewardedVideoManager", "start load ad\uff0ctimes\uff1a " + counter.count)
                        EventTracker.trackAd(0, placement, 3)
                        // Set before the load so a showAd call arriving meanwhile waits on this
                        // load instead of starting a second one.
                        loadingState.value = true
                        val builder = AdRequest.Builder()
                        builder.setHttpTimeoutMillis(30000)
                        d2_2.load(
                            context, placement, builder.build(),
                            RewardedLoadCallback(placement, this, onResult, context)
                        )
                    }
                    return Unit
                }
                // When the guard skips the load, restrictByNumber callers stop silently, and other
                // callers hand off to AdLoadGuard.onLoadSkipped on the IO dispatcher.
                if (restrictByNumber) {
                    return Unit
                }
                withContext(Dispatchers.IO) {
                    AdLoadGuard.onLoadSkipped(this@RewardedVideoManager, context)
                }
                return Unit
            }
        }

        // Reached when the daily limit is hit or the cooldown has not run out; callers passing
        // restrictByNumber true get no message.
        if (!restrictByNumber) {
            val message = context.getString(R.string.load_ad_too_often)
            showMessage(message)
            loadingDialog?.dismiss()
            return Unit
        }
        return Unit
    }

    /**
     * Uses the remembered activity, so nothing appears if none is set. With debugMode set, it
     * shows a DialogFactory dialog instead of a toast.
     */
    fun showMessage(msg: String?) {
        val context = activityRef?.get() ?: return
        if (debugMode) {
            val builder = DialogFactory.create(context)
            builder.N(R.string.confirm_notice_title)
            builder.I(msg)
            builder.L(R.string.action_ok, null)
            builder.V()
        } else {
            try {
                ToastUtils2.show(msg)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Cleared on every showAd that gets past the cooldown; while it is true, finished loads cache
     * the ad without showing it.
     */
    var paused = false

    /** Set to skip the coins page's next ad load once; the page clears it after each load. */
    var skipNextLoad = false

    /** Shows the placement's rewarded ad: [showAd] under the name the task screens call. */
    fun show(
        activity: Activity?,
        placement: String?,
        interval: Int?,
        extras: JSONObject,
        lifecycleOwner: LifecycleOwner,
        onReward: () -> Unit,
        onFinished: (Boolean) -> Unit
    ) = showAd(activity, placement, interval, extras, lifecycleOwner, onReward, onFinished)

    fun showAd(
        activity: Activity?,
        placement: String?,
        interval: Int?,
        extras: JSONObject,
        lifecycleOwner: LifecycleOwner,
        onReward: () -> Unit,
        onFinished: (Boolean) -> Unit
    ) {
        if (null == placement) {
            return
        }
        if (null == activity) {
            return
        }
        if (ActivityManager.isUserAMonkey()) {
            return
        }
        if (!AdPreloader.adsEnabled) {
            return
        }
        val delta = AdInterval.remainingMinutes(interval, placement)
        // For example, with 3 minutes left, the plural message is formatted with 3 and no dialog
        // or load follows.
        if (delta > 0) {
            // Set here so showMessage has an activity to show the notice on.
            activityRef = WeakReference(activity)
            val message = activity.resources.getQuantityString(
                R.plurals.click_ad_in_interval, delta.toInt(), delta
            )
            showMessage(message)
            return
        }
        paused = false
        // A new dialog and lifecycle observer are created only for a different activity or when no
        // dialog exists, so repeated shows on one screen reuse them.
        if (activityRef?.get() != activity || loadingDialog == null) {
            activityRef = WeakReference<Activity>(activity)
            lifecycleOwner.lifecycle.addObserver(AdLifecycleObserver(this))
            loadingDialog = UiUtils.createLoadingDialog(
                activity,
                activity.getString(R.string.loading_ad),
                false, ActionInvoker(22, this)
            )
        }
        loadingDialog?.show()

        val rewardedAd = getValidAd(placement)
        if (rewardedAd != null) {
            loadingDialog?.dismiss()
            val userId = UserSession.instance.userId
            val customData = extras.toString() ?: ""

            try {
                // The user id and the extras JSON are attached so the reward can be verified
                // server-side.
                rewardedAd.setServerSideVerificationOptions(ServerSideVerificationOptions.Builder().setUserId(userId).setCustomData(customData).build())
            } catch (e: RemoteException) {
                android.util.Log.w("RewardedVideoManager", e)
            }
            val adUnitId = rewardedAd.responseInfo.mediationAdapterClassName
            val onResult = RewardedShowCallback(
                placement, adUnitId, this, activity,
                onFinished
            )
            rewardedAd.fullScreenContentCallback = onResult
            pendingShow = true
            // Removing the load time makes getValidAd return null for this placement from now on,
            // even though loadedAds keeps the ad until the show callback removes it.
            loadTimes.remove(placement)
            rewardedAd.show(activity) {
                // The reward time is saved under "r-" plus the placement before onReward runs.
                Tracker.get().putLong(System.currentTimeMillis(), "r-$placement")
                onReward()
            }
            return
        }

        // When no load is running, one is started with a holder so RewardedLoadCallback can show
        // the ad when it arrives.
        if (loadingState.value == false) {
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                requestAd(
                    activity, false, placement, interval,
                    AdRequestHolder(
                        this@RewardedVideoManager, activity, placement,
                        interval, extras, lifecycleOwner, onReward, onFinished
                    )
                )
            }
        } else if (loadingState.value == true) {
            // When a load is already running, the call waits for it instead of starting another.
            loadingState.observe(
                lifecycleOwner,
                RewardedLoadObserver(
                    placement, this, activity, interval, extras,
                    lifecycleOwner, onReward, onFinished
                )
            )
        }
    }
}
