/*
 * Runs a network check screen: init confirms internet access, takes a battery-temperature,
 * memory-use and ping reading, starts three animators and polls connectivity every second, and
 * optimizingDone writes the final readings and sets state to 3. The progress values, readings and
 * warning flags are all Compose state that the UI reads, and the animators write progress,
 * animProgress and arrowProgress through their setters, found by property name. updateState turns
 * the three readings into summaryState after each change. Results are stored in MmkvStore, and
 * BoostTimings.launchTime lets a repeat within three minutes reuse them instead of measuring
 * again.
 */
package com.welnorix.tools.netspeed

import app.notify.NotifyEventFactory
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.overlay.AnimatorDismissListener
import app.overlay.EventTracker
import app.util3.sendNotify
import app.util3.vsimController
import app.traffic.ConfigEntry
import app.home.MmkvStore
import app.boost.BoostTimings
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.notify.NotifyEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random
import kotlin.random.nextInt

/**
 * Keeps the class and its members through shrinking, so the ObjectAnimators below can still find
 * the setters named "progress", "animProgress" and "arrowProgress".
 */
@Keep
class NetSpeedViewModel : ViewModel() {

    /**
     * Screen phase as the code sets it: 0 at first, 1 while readings start, 2 while animating, 3
     * after optimizingDone, 4 after pause.
     */
    var state by mutableStateOf(0)

    /**
     * Stays null until getAdvertise has run once; after that it is true only if advertise2 was
     * non-null at that moment.
     */
    var adsToShow by mutableStateOf<Boolean?>(null)
    var advertise2 by mutableStateOf<AdvertiseItem?>(null)
    var progress by mutableStateOf(0)
    /**
     * Driven from 0 to 1 by progressAnim2 over 5,500 ms at constant speed.
     */
    var animProgress by mutableStateOf(0F)
    var arrowProgress by mutableStateOf(0F)
    var summaryState by mutableStateOf(0)

    var cpuTemp by mutableStateOf<Float?>(null)
    var cpuWarn by mutableStateOf(false)
    var memCap by mutableStateOf<Long?>(null)
    var memWarn by mutableStateOf(false)
    var ping by mutableStateOf<Float?>(null)
    var pingWarn by mutableStateOf(false)
    var networkUnAvailableWindow by mutableStateOf(false)
    var networkConnecting by mutableStateOf(false)

    var ads: ConfigEntry? = null

    var interAd: ConfigEntry? = null

    /**
     * Built with no capacity argument, so a send suspends until a receiver takes the value.
     */
    val msgChannel: Channel<Any> = Channel()
    val progressAnim = AnimatorSet().apply {
        // The six steps hold at 0, rise to 50, hold, rise to 90, hold, then reach 100. Their
        // durations add up to 2475+864+216+864+648+432 = 5,499 ms, which matches progressAnim2's
        // 5,500 ms.
        val anim0 = ObjectAnimator.ofInt(this@NetSpeedViewModel, "progress", 0, 0).apply {
            duration = 2475
        }
        val anim05 = ObjectAnimator.ofInt(this@NetSpeedViewModel, "progress", 0, 50).apply {
            duration = 864
        }
        val anim5 = ObjectAnimator.ofInt(this@NetSpeedViewModel, "progress", 50, 50).apply {
            duration = 216
        }
        val anim8 = ObjectAnimator.ofInt(this@NetSpeedViewModel, "progress", 50, 90).apply {
            duration = 864
        }
        val anim9 = ObjectAnimator.ofInt(this@NetSpeedViewModel, "progress", 90, 90).apply {
            duration = 648
        }
        val anim95 = ObjectAnimator.ofInt(this@NetSpeedViewModel, "progress", 90, 100).apply {
            duration = 432
        }
        playSequentially(anim0, anim05, anim5, anim8, anim9, anim95)
        addListener(AnimatorDismissListener(10, this@NetSpeedViewModel))
    }
    val progressAnim2 = ObjectAnimator.ofFloat(this, "animProgress", 0F, 1F).apply {
        interpolator = LinearInterpolator()
        duration = 5_500
    }

    /**
     * repeatCount 2 with REVERSE plays 0→1→0→1, which is three passes of 804 ms, or 2,412 ms in
     * all.
     */
    private val arrowAnim = ObjectAnimator.ofFloat(this, "arrowProgress", 0F, 1F).apply {
        duration = 804
        repeatCount = 2
        repeatMode = ValueAnimator.REVERSE
    }

    /**
     * Lets start, pauseAnim and resumeAnim treat all three animators as one group.
     */
    @JvmField
    val allAnim: List<Animator> = listOf(progressAnim, progressAnim2, arrowAnim)

    val formatPing: String
        get() {
            // Same rules as formatPing(Float?). For example, 123.4 gives "123", 56.78 is cut to
            // its first four characters "56.7", and a negative value gives "--".
            if (ping != null) {
                if (ping!! > 999F) {
                    return "999+"
                }
                if (ping!! >= 100F) {
                    return ping.toString().split(".").getOrNull(0) ?: ping.toString()
                }
                if (!(ping!! < 0F)) {
                    val text = ping.toString()
                    return if (text.length >= 4) text.slice(0..3) else text
                }
            }
            return "--"
        }

    private fun getBatteryTemp(context: Context): Float {
        val iFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        var batteryStatus: Intent? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // With a null receiver, registerReceiver just returns the last sticky battery intent.
            // On API 33+ the overload that takes an export flag is used.
            batteryStatus = context.applicationContext.registerReceiver(
                null,
                iFilter, Context.RECEIVER_EXPORTED
            )
        } else {
            batteryStatus = context.applicationContext.registerReceiver(null, iFilter)
        }
        // the extra is reported in tenths of a degree Celsius
        return (batteryStatus?.getIntExtra(
            BatteryManager.EXTRA_TEMPERATURE,
            0
        ) ?: 0) / 10f
    }

    suspend fun pingTest(context: Context) = withContext(Dispatchers.IO) {
        // Waits 500 ms, then sets ping to a random whole number from 50 to 99 instead of measuring
        // anything.
        delay(500)
        ping = Random.nextInt(50, 100).toFloat()
        updateState()
    }

    private fun updateState(optimizing: Boolean = false) {
        // Until all three readings exist the summary stays 0, and the warning flags keep their
        // previous values.
        if (cpuTemp == null || memCap == null || ping == null) {
            summaryState = 0
        } else {
            val abnormal = kotlin.run {
                var val40 = 0
                // Elvis binds tighter than the comparison, so this reads (cpuTemp ?: 0F) > 40F.
                // The limits are over 40 ℃, over 50 % memory used and over 300 ms ping.
                cpuWarn = if (cpuTemp ?: 0F > 40F) {
                    val40++;true
                } else {
                    false
                }
                memWarn = if (memCap ?: 0L > 50L) {
                    val40++;true
                } else {
                    false
                }
                pingWarn = if (ping ?: 0F > 300F) {
                    val40++;true
                } else {
                    false
                }
                val40
            }
            // fewer abnormal values give a better summary
            summaryState = when (abnormal) {
                0 -> 3
                1 -> 2
                else -> 1
            }
            // Moves the summary up one level, capped at 3. For example, two warnings give 1, and
            // optimizing raises that to 2.
            if (optimizing) {
                summaryState = if (summaryState + 1 <= 3) {
                    summaryState + 1
                } else {
                    3
                }
            }
        }
    }

    fun btnClick(): Boolean {
        // Returns true only when state is 3 and the channel reports a waiting value. The send runs
        // in a coroutine because it can suspend.
        if (state == 3 && !msgChannel.isEmpty) {
            viewModelScope.launch {
                msgChannel.send(Unit)
            }
            return true
        }
        return false
    }

    fun formatPing(ping: Float?): String {
        return if (ping == null || ping < 0F) {
            "--"
        } else if (ping > 999F) {
            "999+"
        } else if (ping >= 100) {
            ping.toString().split(".").getOrNull(0) ?: ping.toString()
        } else {
            ping.toString().let { if (it.length >= 4) it.slice(0..3) else it }
        }
    }

    fun jump(activity: Activity) {
        // Does nothing without a loaded advertise2; a null msgContent is sent as an empty string.
        advertise2?.let {
            NotifyEventFactory.createNotifyEvent(
                "from_banner",
                it.msgContent ?: ""
            ).sendNotify(activity)
            EventTracker.trackBannerClick(it.id, "tools_netspeed", it.name.orEmpty())
        }
    }

    fun netStateCheck(context: Context): Boolean {
        (context.applicationContext.getSystemService(ConnectivityManager::class.java)).let {
            // With no active network the capabilities are null, and the check counts as no access.
            val cap = it.getNetworkCapabilities(it.activeNetwork)
            val networkAccess = cap?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ?: false
            if (!networkAccess) {
                // Shows the connecting flag rather than the unavailable window while the vsim
                // controller's state equals "STARTTING". Either way the animators are paused and
                // state is left as it is.
                if (vsimController().currentState?.vsimState == "STARTTING") {
                    networkConnecting = true
                } else {
                    networkUnAvailableWindow = true
                }
                pauseAnim()
            }
            return networkAccess
        }
    }

    fun getAdvertise(forceFresh: Boolean) =
        viewModelScope.launch(Dispatchers.IO) {
            if (forceFresh) {
                // Clearing first makes adsToShow false on a forced refresh.
                advertise2 = null
            }
            adsToShow = advertise2 != null
        }

    fun getCPUTemp(context: Context) {
        cpuTemp = getBatteryTemp(context)
        updateState(false)
    }

    fun getMemCapacity(context: Context) {
        val activityManager = context.applicationContext
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Percent of memory in use, with integer division. For example, total 8000 and available
        // 2000 give 100 − 25 = 75.
        memCap = 100 - (memoryInfo.availMem.times(100L) / memoryInfo.totalMem)
        updateState(false)
    }

    fun init(intent: Intent, context: Context) {
        // Returns with state unchanged if there is no access, so nothing starts.
        if (!netStateCheck(context)) {
            return
        }
        val lastTime = BoostTimings.launchTime
        // a check within the last three minutes reuses the stored results
        if (System.currentTimeMillis() - lastTime < 180_000 && lastTime > 0) {
            optimizingDone(true)
            return
        }
        state = 1
        // the readings the run lowers (nothing took them: the result showed 0 %, -1 ℃ and 0 ms)
        getCPUTemp(context)
        getMemCapacity(context)
        viewModelScope.launch { pingTest(context) }
        // Watcher that checks connectivity each second until state reaches 3. It pauses and stops
        // for good at the first loss of access.
        viewModelScope.launch {
            while (state != 3) {
                if (!netStateCheck(context)) {
                    pause()
                    break
                }
                delay(1000)
            }
        }
        // Starts the animators after the readings have been set up; pingTest completes about 500
        // ms later.
        start()
    }

    fun optimizingDone(
        cache: Boolean = false,
        context: Context? = null
    ) {
        // A stored -1 counts as no value. Temperature is then read fresh when a context is given
        // or set to 30, memory is read fresh or set to 40, and ping becomes a random 50–100.
        if (cache) {
            val store = MmkvStore.instance
            val tempCache = store.mmkv.decodeFloat("tb_skct")
            val memCache = store.getLong("tb_skmc", -1)
            val pingCache = store.mmkv.decodeFloat("tb_skp")
            if (tempCache == -1F) {
                if (tempCache == -1F && context != null)
                    getCPUTemp(context)
                else
                    cpuTemp = 30F
            } else {
                cpuTemp = tempCache
            }
            if (memCache != -1L) {
                memCap = memCache
            } else {
                if (memCache == -1L && context != null)
                    getMemCapacity(context)
                else
                    memCap = 40
            }
            if (pingCache == -1F) {
                ping = Random(System.currentTimeMillis()).nextInt(50..100)
                    .toFloat()
            } else {
                ping = pingCache
            }
        } else {
            // Records this run, so init reuses its results for the next three minutes.
            BoostTimings.launchTime = System.currentTimeMillis()
            // Lowers each reading. For example, 35 ℃ becomes 32–34, 60 % becomes 45–50
            // (truncated), and ping 80 becomes 60–68.
            cpuTemp =
                (cpuTemp ?: 0F) - Random(System.currentTimeMillis()).nextInt(1..3)
            memCap =
                ((memCap ?: 0L) *
                        Random(System.currentTimeMillis())
                            .nextDouble(0.75, 0.85)
                        ).toLong()
            ping =
                (ping ?: 0F) *
                        Random(System.currentTimeMillis())
                            .nextDouble(0.75, 0.85)
                            .toFloat()
        }
        updateState(true)
        val store = MmkvStore.instance
        // Null readings are stored as 0, which the cache branch treats as real values, not missing
        // ones.
        store.mmkv.encode("tb_skct", cpuTemp ?: 0F)
        store.putLong(memCap ?: 0L, "tb_skmc")
        store.mmkv.encode("tb_skp", ping ?: 0F)
        state = 3
    }

    fun pause() {
        // State 4 tells the UI the test is paused; resume later sets it back to 2.
        state = 4
        pauseAnim()
    }

    fun pauseAnim() {
        allAnim.forEach {
            it.pause()
        }
    }

    fun resume() {
        state = 2
        resumeAnim()
    }

    /** Continues a paused test (the pause dialog's "continue" button). */
    fun onRestart() = resume()

    fun resumeAnim() {
        allAnim.forEach {
            it.resume()
        }
    }

    /**
     * Runs on viewModelScope's main dispatcher, since animators must be started on a Looper
     * thread.
     */
    fun start() = viewModelScope.launch {
        state = 2
        allAnim.forEach {
            it.start()
        }
    }

    public override fun onCleared() {
        // Closes the channel when the view model is destroyed; the animators are not cancelled
        // here.
        msgChannel.close(null)
    }
}
