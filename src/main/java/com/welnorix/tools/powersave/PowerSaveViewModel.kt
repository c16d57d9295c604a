/*
 * Holds the optimization run as Compose state: state, progress, extension and justOptimized.
 * resolveIntent chooses between start and optimizingDone(true) from how long ago
 * BoostTimings.lastClickedAt was set. pause and resume switch state between 3 and 1 and pause or
 * resume progressAnim in step. getAdvertise3 runs ToolAdLoader on the IO dispatcher. onCleared
 * closes msgChannel and stops the animator when the view model goes away.
 */
package com.welnorix.tools.powersave

import app.notify.NotifyEventFactory
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.overlay.AnimatorDismissListener
import app.traffic.ConfigEntry
import app.util3.NotifyHandler
import app.boost.BoostTimings
import app.boost.ToolAdLoader
import app.overlay.EventTracker
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.notify.NotifyEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@Keep
class PowerSaveViewModel : ViewModel() {
    val msgChannel = Channel<String>()
    // 1: optimizing, 2: done, 3: paused
    var state: Int by mutableStateOf(1)
    var advertise2: AdvertiseItem? by mutableStateOf(null)
    var interAd: ConfigEntry? = null
    var ads: ConfigEntry? = null
    var extension by mutableStateOf("")
    var progress: Int by mutableStateOf(0)
    var justOptimized: Boolean by mutableStateOf(false)
    /**
     * ObjectAnimator finds "progress" through the setProgress setter Kotlin generates for the var.
     * The segments play in order: 0→50 over 1142 ms, hold at 50 for 285 ms, 50→90 over 1142 ms,
     * hold at 90 for 857 ms, then 90→100 over 571 ms. The whole run lasts 3997 ms.
     */
    val progressAnim = AnimatorSet().apply {
        val t1 = ObjectAnimator.ofInt(this@PowerSaveViewModel, "progress", 0, 50).setDuration(
            1142L
        )
        val t2 =
            ObjectAnimator.ofInt(this@PowerSaveViewModel, "progress", 50, 50).setDuration(285L)
        val t3 = ObjectAnimator.ofInt(this@PowerSaveViewModel, "progress", 50, 90).setDuration(
            1142L
        )
        val t4 =
            ObjectAnimator.ofInt(this@PowerSaveViewModel, "progress", 90, 90).setDuration(857L)
        val t5 =
            ObjectAnimator.ofInt(this@PowerSaveViewModel, "progress", 90, 100).setDuration(571L)
        this.playSequentially(t1, t2, t3, t4, t5)
        this.addListener(AnimatorDismissListener(11, this@PowerSaveViewModel))
    }
    var adsToShow: Boolean? by mutableStateOf(null)


    /**
     * Returns the launched Job so a caller can cancel the load.
     */
    fun getAdvertise3(useAds: Boolean): Job {
        return viewModelScope.launch(
            Dispatchers.IO,
            block = ToolAdLoader(this, useAds)
        )
    }

    fun jump(activity: Activity) {
        // Does nothing while advertise2 is null; a null msgContent is sent as an empty string.
        advertise2?.apply {
            NotifyHandler.handle(
                NotifyEventFactory.createNotifyEvent(
                    "from_banner", this.msgContent ?: ""
                ), activity
            )
            EventTracker.trackBannerClick(id, "tools_powersave", name.orEmpty())
        }
    }

    /**
     * Listeners are removed first so that cancel does not deliver cancel or end callbacks to them.
     */
    override fun onCleared() {
        msgChannel.close(null)
        progressAnim.removeAllListeners()
        progressAnim.cancel()
    }

    /**
     * Stores the finish time, which resolveIntent compares against later. A forced finish sets
     * justOptimized. Otherwise extension becomes a random whole number from 10 to 30 inclusive, as
     * text, such as "17".
     */
    fun optimizingDone(force: Boolean = false) {
        BoostTimings.lastClickedAt = System.currentTimeMillis()
        state = 2
        if (force) {
            justOptimized = true
        } else {
            extension = (10..30).random().toString()
        }
    }

    fun pause() {
        state = 3
        progressAnim.pause()
    }

    fun resolveIntent(intent: Intent, context: Context) {
        // a run within the last three minutes is shown as already optimized
        if (System.currentTimeMillis() - BoostTimings.lastClickedAt >= 180000L
            || BoostTimings.lastClickedAt <= 0
        ) {
            start()
        } else {
            optimizingDone(true)
        }
    }


    fun resume() {
        state = 1
        progressAnim.resume()
    }

    /**
     * viewModelScope runs on the main thread, where the animator must start.
     */
    fun start(): Job {
        return viewModelScope.launch(
            block = { state = 1; progressAnim.start() }
        )
    }
}
