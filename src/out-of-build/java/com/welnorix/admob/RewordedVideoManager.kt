/*
 * Manages one process-wide rewarded ad: initializing the ads SDK, loading an ad, attaching task
 * data to it, and showing it with a loading dialog. All loading state and the cached ad live in
 * the companion, so every manager instance shares one ad and one load at a time. showRewardedVideo
 * is the entry point: it shows a ready ad at once, or starts a load whose listener calls it again,
 * or waits on loadingState for a running load to finish. The load and show callbacks clear the
 * in-flight flags and the cached ad, so the next request starts a fresh load.
 */
package com.welnorix.admob

import account.SessionManager
import account.UserSession
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.welnorix.admob.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import config.AppConfig
import data.AssetRepository
import data.TaskItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import res.R
import util.Analytics
import util.Logger
import util.NetworkChecker
import util.ToastHelper
import widget.createLoadingDialog
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class RewordedVideoManager {
    companion object {
        /**
         * Set right after MobileAds.initialize is called, without waiting for its completion
         * callback; loadRewardedAd and showRewardedVideo do nothing while it is false.
         */
        private var sdkInitialized = false
        /**
         * True while a load is running; showRewardedVideo observes it to learn when that load has
         * finished.
         */
        private var loadingState = MutableLiveData(false)
        /**
         * Set by compareAndSet before a load starts, so it blocks a second load even before the
         * posted loadingState value arrives.
         */
        private val loadInFlight = AtomicBoolean(false)

        /**
         * The cached ad; the show callbacks clear it once it has shown or failed, so it is never
         * shown twice.
         */
        private var loadedAd: RewardedAd? = null

        fun initialize(context: Context) {
            try {
                // Under an automated monkey test the SDK is not initialized, so every later load
                // or show returns early.
                if (!ActivityManager.isUserAMonkey()) {
                    MobileAds.initialize(context) { status ->
                        onInitialized(status)
                    }
                    sdkInitialized = true
                }
            } catch (e: Throwable) {
                sdkInitialized = false
            }
        }

        private fun onInitialized(status: InitializationStatus) {
        }

        private fun onRewardEarned(
            onUserEarnedReward: () -> Unit,
            reward: RewardItem
        ) {
            // The key must match the one read in getRemainingMinutes, including its leading space,
            // or the interval check would read a different value.
            AppConfig.instance().putLong(" lastShowTime", System.currentTimeMillis())
            onUserEarnedReward.invoke()
            Logger.info("RewordedVideoManager", "User earned the reward.")
        }
    }

    val adManager = AdFrequencyLimiter.instance()
    /**
     * One minute in milliseconds, the unit getRemainingMinutes divides by.
     */
    private val intervalMillis = 1000 * 60

    private var activityRef: WeakReference<Activity>? = null
    private var dialog: Dialog? = null
    private var dismissed = false

    /**
     * Each call adds a new observer; on ON_STOP it closes the dialog and sets dismissed, so a load
     * that finishes later does not show the ad.
     */
    fun observeStopEvent(activity: LifecycleOwner) {
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_STOP) {
                    dialog?.dismiss()
                    dismissed = true
                }
            }
        })
    }

    /**
     * Integer division drops partial minutes: with a 5-minute interval and 150000 ms since the
     * last reward, 150000 / 60000 = 2 and the result is 3. Once more time has passed than the
     * interval, the result is zero or negative, and callers treat that as ready.
     */
    fun getRemainingMinutes(intervalMinutes: Int): Long {
        if (intervalMinutes == 0) return 0
        val lastShowTime = AppConfig.instance().getLong(" lastShowTime")
        return intervalMinutes - (System.currentTimeMillis() - lastShowTime) / intervalMillis
    }

    private fun createDialog(activity: Activity): Dialog {
        // Cancelling the dialog also sets dismissed, which stops a pending load from showing the
        // ad.
        return activity.createLoadingDialog(true, show = false) {
            it?.dismiss()
            dismissed = true
        }
    }

    /**
     * Returns true only when connected, not on a flow network, and the summed surplusAmount is
     * zero. A null or failed fetch also counts as zero. For example, two assets with 0 each give
     * true, while any positive amount gives false.
     */
    suspend fun isConnectGeniexAndNotFlow(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            if (!UserSession.instance().isGeniexConnected()) return@withContext false
            if (NetworkChecker.isFlow(context)) return@withContext false
            val assets = try {
                val assets = AssetRepository.instance().fetchAssets(false)
                assets?.sumOf { it.surplusAmount } ?: 0L
            } catch (e: Throwable) {
                0L
            }
            assets == 0L
        }
    }

    suspend fun loadRewardedAd(
        context: Context,
        dialogFlag: Boolean = true,
        adUnit: String? = null,
        listener: AdLoadListener? = null
    ) {
        // Without an ad unit, under a monkey test, or before SDK initialization, nothing is loaded
        // and the listener is never called.
        if (adUnit == null) return
        if (ActivityManager.isUserAMonkey()) return
        if (!sdkInitialized) return

        if (!adManager.canLoad()) {
            // dialogFlag false means the user asked to show an ad, so the toast and the dialog
            // dismissal happen only on that path.
            if (!dialogFlag) {
                ToastHelper.show(context.getString(R.string.load_ad_too_often))
                dialog?.dismiss()
            }
            return
        }
        val isConnectAndNotFlow = isConnectGeniexAndNotFlow(context)
        if (!isConnectAndNotFlow) {
            // A load starts only if no ad is cached, no load is running, and this call wins the
            // flag. Otherwise it returns silently and the listener is not called.
            if (loadedAd == null && loadingState.value == false && loadInFlight.compareAndSet(false, true)) {
                Logger.info(
                    "RewordedVideoManager",
                    "start load ad，times： ${adManager.getCount()}"
                )
                Analytics.instance().logAdEvent(0, adUnit, 3)
                // postValue delivers asynchronously, so loadingState.value may still read false
                // for a moment; loadInFlight covers that window.
                loadingState.postValue(true)
                val adRequest = AdRequest.Builder().build()

                RewardedAd.load(
                    context,
                    adUnit,
                    adRequest,
                    RewardedLoadCallback(adUnit, this@RewordedVideoManager, listener)
                )
            }
        } else {
            if (!dialogFlag) {
                // The toast and dialog dismissal run on Main after one second, and withContext
                // returns only after that child job finishes.
                withContext(Dispatchers.IO) {
                    delay(1000)
                    launch(Dispatchers.Main) {
                        ToastHelper.show(context.getString(R.string.have_not_geniex_flow))
                        dialog?.dismiss()
                    }
                }
            }
        }
    }

    fun reportTask(task: TaskItem) {
        // Has no effect when no ad is cached; it must run before show so the reward verification
        // carries this user and task.
        loadedAd?.apply {
            val builder = ServerSideVerificationOptions.Builder().setUserId(
                SessionManager.instance().userId
            )
            // For example, a task with id 7 of type TrafficConsumeResponse.Task sends taskId 7
            // plus its stageTaskCompleteIntegral as integral.
            val customData = JSONObject().apply {
                put("taskId", task.id)
                if (task is TrafficConsumeResponse.Task) {
                    put("integral", task.stageTaskCompleteIntegral)
                }
            }

            setServerSideVerificationOptions(
                builder
                    .setCustomData(/* customData = */ customData.toString()).build()
            )
        }
    }

    fun showRewardedVideo(
        activity: Activity?,
        task: TaskItem,
        lifecycleOwner: LifecycleOwner,
        onUserEarnedReward: () -> Unit,
        onAdShow: (Boolean) -> Unit
    ) {
        val adUnit = task.taskADId ?: return
        val intervalMinutes = task.taskInterval ?: 0
        activity ?: return
        // This method is also re-entered from ShowRetryListener and from the observer below, so
        // every check here runs again on each retry.
        if (ActivityManager.isUserAMonkey() || !sdkInitialized) return
        val remainingMinutes = getRemainingMinutes(intervalMinutes)
        if (remainingMinutes > 0) {
            val tip = activity.getString(R.string.load_ad_interval, remainingMinutes)
            ToastHelper.show(tip)
            return
        }
        // Cleared on each attempt, so only a stop or cancel after this point stops the later
        // automatic show.
        dismissed = false
        // The dialog and the stop observer are rebuilt only when the activity changes or no dialog
        // exists yet.
        if (activityRef?.get() != activity || dialog == null) {
            activityRef = WeakReference(activity)
            observeStopEvent(lifecycleOwner)
            dialog = createDialog(activity)
        }
        // The dialog is shown even when an ad is cached, and is then dismissed right away in that
        // branch.
        dialog?.show()
        if (loadedAd != null) {
            dialog?.dismiss()

            reportTask(task)

            // The response id is read while the ad is still cached, because the show callbacks
            // clear loadedAd.
            val responseId = loadedAd!!.responseInfo.responseId
            // The callback is set before show so the show, failure and click events reach it.
            loadedAd?.fullScreenContentCallback =
                RewardedAdShowCallback(adUnit, responseId, activity, onAdShow)

            loadedAd?.show(activity) { reward ->
                onRewardEarned(onUserEarnedReward, reward)
            }
        } else if (loadingState.value == false) {
            // A fresh load with ShowRetryListener, which calls this method again once the ad
            // arrives.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                loadRewardedAd(
                    activity,
                    dialogFlag = false,
                    adUnit = adUnit,
                    ShowRetryListener(
                        this@RewordedVideoManager,
                        activity,
                        task,
                        lifecycleOwner,
                        onUserEarnedReward,
                        onAdShow
                    )
                )
            }
        } else if (loadingState.value == true) {
            // The observer stays attached until it receives false, then detaches and acts.
            val observer = object : Observer<Boolean> {
                // onLoaded sets loadedAd before posting false, so a successful load is visible
                // here when false arrives.
                override fun onChanged(value: Boolean) {
                    if (!value) {
                        loadingState.removeObserver(this)
                        if (loadedAd != null) {
                            if (!dismissed) {
                                showRewardedVideo(
                                    activity,
                                    task,
                                    lifecycleOwner,
                                    onUserEarnedReward,
                                    onAdShow
                                )
                            }
                        } else {
                            ToastHelper.show(activity.getString(R.string.load_ad_fail))
                            dialog?.dismiss()
                        }
                    }
                }

            }
            // Bound to lifecycleOwner, so the observer is dropped if that owner is destroyed
            // before the load ends.
            loadingState.observe(lifecycleOwner, observer)
        }
    }

    class RewardedAdShowCallback(
        private val adId: String,
        private val responseId: String?,
        private val activity: Activity,
        private val onAdShow: (Boolean) -> Unit
    ) : FullScreenContentCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            Analytics.instance()
                .logAdEvent(
                    adType = 3,
                    sku = adId,
                    actionStatus = 3,
                    responseId = responseId
                )
        }

        override fun onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            Logger.debug("RewordedVideoManager", "Ad was dismissed.")
        }

        /**
         * Clearing loadedAd lets the next show request start a new load instead of reusing this
         * ad.
         */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Called when fullscreen content failed to show.
            Logger.debug("RewordedVideoManager", "Ad failed to show.${adError.message}")
            ToastHelper.show(activity.getString(R.string.load_ad_fail))
            Analytics.instance().logAdEvent(
                2,
                adId,
                3,
                responseId,
                adError.code,
                adError.message
            )
            loadedAd = null
            onAdShow.invoke(false)
        }

        override fun onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            // Make sure to set your reference to null so you don't
            // show it a second time.
            Logger.debug("RewordedVideoManager", "Ad showed fullscreen content.")
            Analytics.instance().logAdEvent(
                2,
                adId,
                3,
                responseId


            )
            // Cleared as soon as the ad appears, before any reward, so a repeated call cannot show
            // it again.
            loadedAd = null
            onAdShow.invoke(true)
        }
    }

    class ShowRetryListener(
        private val manager: RewordedVideoManager,
        private val activity: Activity,
        private val task: TaskItem,
        private val lifecycleOwner: LifecycleOwner,
        private val onUserEarnedReward: () -> Unit,
        private val onAdShow: (Boolean) -> Unit
    ) :
        AdLoadListener {
        /**
         * Called on load failure whether or not the user dismissed the dialog.
         */
        override fun onAdLoadFailed() {
            ToastHelper.show(activity.getString(R.string.load_ad_fail))
            manager.dialog?.dismiss()
        }

        /**
         * Calls back into showRewardedVideo, which now finds the cached ad and shows it, after
         * checking the interval again.
         */
        override fun onAdLoaded() {
            manager.showRewardedVideo(
                activity,
                task,
                lifecycleOwner,
                onUserEarnedReward,
                onAdShow
            )
        }
    }

    class RewardedLoadCallback(
        private val adId: String,
        private val manager: RewordedVideoManager,
        private val listener: AdLoadListener?
    ) : RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            // Handle the error.
            Logger.debug("RewordedVideoManager", adError.message)
            // Both flags are reset before the listener runs, so a retry from the listener can
            // start a new load.
            loadInFlight.set(false)
            loadingState.postValue(false)

            Analytics.instance().logAdEvent(
                1,
                adId,
                3,
                adError.responseInfo?.responseId,
                adError.code,
                adError.message
            )
            loadedAd = null

            manager.dismissed
            // On failure the listener is called even if the dialog was dismissed; on success it is
            // called only if not.
            listener?.onAdLoadFailed()

            // Failed and successful loads both count toward the limit checked by canLoad.
            manager.adManager.recordAttempt()
        }

        override fun onAdLoaded(ad: RewardedAd) {
            Logger.debug("RewordedVideoManager", "Ad was loaded.")
            // Assigned before loadingState is set to false, so observers waiting in
            // showRewardedVideo find the ad.
            loadedAd = ad
            Analytics.instance().logAdEvent(
                1,
                adId,
                3, ad.responseInfo.responseId
            )
            loadInFlight.set(false)
            loadingState.postValue(false)

            // When the user stopped or cancelled, the ad stays cached for the next
            // showRewardedVideo call instead of showing now.
            if (!manager.dismissed) listener?.onAdLoaded()

            manager.adManager.recordAttempt()
        }
    }

    /**
     * Receives the outcome of a load that loadRewardedAd actually started; skipped loads report
     * nothing.
     */
    interface AdLoadListener {
        fun onAdLoaded()
        fun onAdLoadFailed()
    }
}
