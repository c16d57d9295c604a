/*
 * Holds the process-wide data-limit state and routes vSIM traffic events to the limit check.
 * onTrafficUpdate runs a TrafficLimitTask for each stats event while monitoring is set and the
 * state is "USING_NORMAL", and queues a delayed check() when no stats came with the event. Any
 * other state clears monitoring and adds the elapsed limit time to DataLimitManager. check() runs
 * SyncTask's flow-limit check on the IO dispatcher. limitReached and DataLimitManager.limitedToday
 * together decide isLimited(), and reset() clears either of them along with its LimitPreferences
 * copy.
 */
package app.home

import android.os.Build
import android.text.format.DateFormat
import app.account.SyncTask
import app.device.telemetry.TimeoutScheduler
import app.overlay.Logger2
import app.push.DataLimitManager
import com.welnorix.geniex.vsim.event.TrafficStat
import com.welnorix.geniex.vsim.event.VSimState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ViewHolderBinder {

    /**
     * Marked volatile because it is cleared from IO coroutines (TrafficLimitTask) and read from
     * event callbacks.
     */
    @Volatile
    var monitoring: Boolean = false

    var limitMode: String? = null

    /** The flow-limit check state under the names SyncTask uses (FlowLimitChecker). */
    var checked: Boolean
        get() = monitoring
        set(value) {
            monitoring = value
        }

    var assetType: String?
        get() = limitMode
        set(value) {
            limitMode = value
        }

    /**
     * Evaluated once, when the object is first used: it is true only if the stored "data_limit"
     * date equals today's, so a limit reached on an earlier day does not carry over.
     */
    var limitReached = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString() ==
        LimitPreferences.instance.getString("data_limit")

    /** Android 12 and later, where the app can no longer turn mobile data on for the user. */
    fun isAndroid12(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    fun check() {
        // Runs fire-and-forget on GlobalScope; callers return before the check finishes.
        GlobalScope.launch(Dispatchers.IO) {
            SyncTask().checkFlowLimit()
        }
    }

    /**
     * The free-flow threshold changed (NetworkListManager, as TrafficStateManager): the limit
     * state is reset for the given scopes and the flow limit is checked again.
     */
    fun refresh(global: Boolean, perDevice: Boolean) {
        reset(global, perDevice)
        check()
    }

    fun isLimited(): Boolean = limitReached || DataLimitManager.limitedToday

    /** Whether the data limit is in force today (the no-internet dialog then offers the settings, not the vSIM). */
    fun isActive(): Boolean = isLimited()

    fun reset(global: Boolean, perDevice: Boolean) {
        // The global flag is cleared only when a limit was actually reached; the empty stored
        // string can never match a date again.
        if (limitReached && global) {
            limitReached = false
            val kv = LimitPreferences.instance
            kv.putString("data_limit", "")
        }
        // Zeroes both in-memory timers and their stored copies, and clears limitedToday.
        if (perDevice) {
            val manager = DataLimitManager
            manager.limitStartTime = 0L
            manager.limitTime = 0L
            val kv = LimitPreferences.instance
            kv.putLong(0L, "start_limit")
            kv.putString("data_limit2", "")
            kv.putLong(0L, "limit_time")
            manager.limitedToday = false
        }
    }

    fun onTrafficUpdate(state: VSimState?, stats: TrafficStat?) {
        val vsimState = state?.vsimState
        if (vsimState == "USING_NORMAL") {
            if (stats == null) {
                // A check is queued when not monitoring, or when the handler is missing or has no
                // pending message 105; otherwise the pending one is left to run.
                if (!monitoring || TimeoutScheduler.handler?.hasMessages(105) != true) {
                    TimeoutScheduler.schedule(4000L) {
                        ViewHolderBinder.check()
                    }
                }
                return
            }

            // Stats are evaluated only while monitoring; TrafficLimitTask clears the flag once the
            // limit is reached.
            if (monitoring) {
                GlobalScope.launch(Dispatchers.IO) {
                    TrafficLimitTask(stats).run()
                }
            }
        } else {
            monitoring = false

            val manager = DataLimitManager
            // Only an open limit window that has not yet run out is closed, by adding the time
            // since limitStartTime to limitTime, for example 60000 stored plus 30000 elapsed gives
            // 90000.
            if (manager.limitStartTime > 0 && !manager.limitedToday) {
                Logger2.log(
                    "limit",
                    "vsim stop ${manager.limitStartTime}"
                )
                val current = manager.limitTime
                manager.limitTime =
                    current + System.currentTimeMillis() - manager.limitStartTime
                manager.limitStartTime = 0L

                val start = manager.limitStartTime
                val time = manager.limitTime
                // Non-zero values are saved; when both are zero, the stored keys are cleared
                // instead.
                if (start > 0 || time > 0) {
                    LimitPreferences.instance
                        .run {
                            putLong(start, "start_limit")
                            putLong(time, "limit_time")
                        }
                } else {
                    LimitPreferences.instance
                        .run {
                            putLong(0L, "start_limit")
                            putString("data_limit2", "")
                            putLong(0L, "limit_time")
                        }
                }
            }
        }
    }
}
