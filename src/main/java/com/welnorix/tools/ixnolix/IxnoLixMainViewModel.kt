/*
 * Holds the cooling run as observable Compose state. Two animators of about four seconds each
 * drive it: one moves progress in steps to 100 and the other moves animProgress from 0 to 1. When
 * the stepped one ends, the run is marked done with a random temperature drop. State 1 is running,
 * 3 is paused and 2 is done, and pause and resume act on both animators together. If init is
 * called within three minutes of BoostTimings.lastResumedAt, the animation is skipped and the
 * stored drop is shown instead.
 */
package com.welnorix.tools.ixnolix

import app.notify.NotifyEventFactory
import app.traffic.ConfigEntry
import app.overlay.EventTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.boost.BoostTimings
import app.boost.ToolAdLoader
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.notify.NotifyEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import settings.AppSettings
import app.util3.NotifyHandler
import kotlin.random.Random

/**
 * ObjectAnimator finds setProgress and setAnimProgress by name at run time, so those generated
 * setters must keep their names.
 */
@Keep
class IxnoLixMainViewModel : ViewModel() {
    val msgChannel = Channel<String>()

    var interAd: ConfigEntry? = null
    var ads: ConfigEntry? = null

    // 1: cooling, 2: done, 3: paused
    var state by mutableStateOf(1)
    /**
     * Stays null until the load finishes; then it is true only if an interstitial was requested
     * and actually loaded.
     */
    var adsToShow by mutableStateOf<Boolean?>(null)
    var advertise2 by mutableStateOf<AdvertiseItem?>(null)
    var coldDownTemp by mutableStateOf<Float?>(null)
    var progress by mutableStateOf(0)
    var animProgress by mutableStateOf(0f)
    var justOptimized by mutableStateOf(false)

    /**
     * Both loads run one after the other on the IO dispatcher, and ads simply mirrors interAd.
     */
    fun getAdvertise3(
        showInterAd: Boolean,
    ) = viewModelScope.launch(Dispatchers.IO) {
        interAd = ToolAdLoader.loadInterstitial()
        ads = interAd
        adsToShow = showInterAd && interAd != null
        advertise2 = ToolAdLoader.loadBanner()
    }

    fun init(
        intent: Intent,
        context: Context
    ) {
        // A value of 0 is treated as never set, so the > 0 check sends it to start(). A resume 100
        // s ago gives 100000 < 180000, so the stored result is shown instead.
        val lastResume = BoostTimings.lastResumedAt
        // cooled within the last three minutes: show the stored result instead
        if (System.currentTimeMillis() - lastResume < 180 * 1000L && lastResume > 0) {
            optimizingDone(true)
        } else {
            start()
        }
    }

    fun jump(activity: Activity) {
        // Without a loaded banner the click does nothing; a null msgContent is passed on as an
        // empty string.
        advertise2?.let {
            val pkg = it.msgContent ?: ""
            NotifyHandler.dispatch(
                NotifyEventFactory.createNotifyEvent(
                    "from_banner",
                    pkg
                ), activity
            )
            EventTracker.trackBannerClick(
                bannerId = it.id,
                tag = "tools_ixnolix",
                name = it.name.orEmpty(),
            )
        }
    }

    /**
     * Listeners come off before cancel because cancelling fires the end callback, which would
     * otherwise call optimizingDone on a cleared model.
     */
    override fun onCleared() {
        allAnim.forEach {
            it.removeAllListeners()
            it.cancel()
        }
        msgChannel.close()
    }

    /**
     * init calls this with true to reuse the stored drop, falling back to a random one if nothing
     * above 0 was stored. The animation's end calls it with the default false, which always draws
     * a new value in [1.0, 5.0). Either way the value is saved under tb_skct.
     */
    fun optimizingDone(justOptimized: Boolean = false) {
        state = 2
        if (justOptimized) {
            val cache = AppSettings.getInstance().store
            val lastTemp = cache.decodeFloat("tb_skct")
            val temp = if (lastTemp > 0) {
                lastTemp
            } else {
                Random(System.currentTimeMillis()).nextDouble(1.0, 5.0).toFloat()
            }
            setColdDownTemp(temp)
            this.justOptimized = true
        } else {
            setColdDownTemp(
                Random(System.currentTimeMillis()).nextDouble(1.0, 5.0).toFloat()
            )
            this.justOptimized = false
        }
    }

    fun pause() {
        state = 3
        allAnim.forEach { it.pause() }

    }

    fun resume() {
        state = 1
        allAnim.forEach { it.resume() }
    }

    /**
     * Launched on viewModelScope, whose main dispatcher gives the animators the looper thread they
     * need.
     */
    fun start() = viewModelScope.launch {
        state = 1
        allAnim.forEach { it.start() }
    }

    private fun setColdDownTemp(value: Float) {
        coldDownTemp = value
        AppSettings.getInstance().store.putFloat(
            "tb_skct",
            value
        )
    }

    /**
     * Segment durations 1142+285+1142+857+571 add up to 3997 ms. The 50→50 and 90→90 segments hold
     * the bar still, so it climbs to 50, holds, climbs to 90, holds, then finishes at 100.
     */
    val progressAnim = AnimatorSet().apply {
        playSequentially(
            ObjectAnimator.ofInt(
                this@IxnoLixMainViewModel,
                "progress",
                0,
                50,
            ).apply { duration = 1142 },
            ObjectAnimator.ofInt(
                this@IxnoLixMainViewModel,
                "progress",
                50,
                50,
            ).apply { duration = 285 },
            ObjectAnimator.ofInt(
                this@IxnoLixMainViewModel,
                "progress",
                50,
                90,
            ).apply { duration = 1142 },
            ObjectAnimator.ofInt(
                this@IxnoLixMainViewModel,
                "progress",
                90,
                90,
            ).apply { duration = 857 },
            ObjectAnimator.ofInt(
                this@IxnoLixMainViewModel,
                "progress",
                90,
                100,
            ).apply { duration = 571 },
        )
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                optimizingDone()
            }
        })
    }
    val progressAnim2 = ObjectAnimator.ofFloat(
        this@IxnoLixMainViewModel,
        "animProgress",
        0f,
        1f
    ).apply {
        interpolator = LinearInterpolator()
        // 6000 * 2 / 3 is 4000 ms, matching the stepped set's roughly four seconds, so when
        // started together both end at about the same time.
        duration = 6000 * 2 / 3
    }
    /**
     * Declared after both animators so neither is null when the list is built; start, pause,
     * resume and onCleared all act through this list.
     */
    @JvmField
    val allAnim: List<Animator> = listOf(
        progressAnim,
        progressAnim2
    )

}
