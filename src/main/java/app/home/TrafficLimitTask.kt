/*
 * Compares this app's own traffic for today against the network limit, then either schedules the
 * next check or cuts mobile data off. run() keeps the per-app stats for this process's uid,
 * refreshes the limit from NetworkListManager, and takes one of three paths: no limit, under the
 * limit, or limit reached. In the first two paths, the interval from DataLimitManager decides
 * whether ViewHolderBinder.check() is queued again on TimeoutScheduler or the balance view model
 * is told that the limit expired. Once the limit is reached, data is disabled, today's date is
 * stored under "data_limit", and ViewHolderBinder.monitoring is cleared so later traffic stats
 * start no new task.
 */
package app.home

import android.text.format.DateFormat
import app.account.AssetRepository
import app.device.telemetry.SimSettings
import app.device.telemetry.TimeoutScheduler
import app.overlay.EventTracker
import app.overlay.Logger2
import app.push.DataLimitManager
import app.traffic.NetworkListManager
import app.util3.AppContext
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.welnorix.geniex.vsim.event.TrafficStat
import org.json.JSONObject

internal class TrafficLimitTask(private val stat: TrafficStat) {

    suspend fun run() {
        val myUid = AppContext.get().applicationInfo.uid

        // Only the first entry with a matching uid counts; if none matches, usage is taken as 0
        // bytes.
        val myAppTraffic = stat.appToday
            .filter { it.uid == myUid }
            .getOrNull(0)?.total ?: 0L

        NetworkListManager.refreshLists()
        val limit = NetworkListManager.limit

        Logger2.log(
            "limit",
            "limit ${limit / 1024 / 1024}M usage ${myAppTraffic / 1024 / 1024}M"
        )

        // This is true only when the mode string equals "none"; a null mode gives false.
        val limitMode = ViewHolderBinder.limitMode == "none"

        // A limit of zero or less leaves the decision to DataLimitManager alone: a positive
        // interval schedules the next check, -1 reports expiry, and any other value ends the task
        // without rescheduling.
        if (limit <= 0) {
            val updateInterval = DataLimitManager.checkDataLimit(limitMode)
            if (updateInterval > 0) {
                TimeoutScheduler.schedule(updateInterval) {
                    ViewHolderBinder.check()
                }
            } else if (updateInterval == -1L) {
                BalanceViewModel.instance.onLimitExpired()
            }
            return
        }

        if (myAppTraffic < limit) {
            val updateInterval = DataLimitManager.checkDataLimit(limitMode)
            // Any negative interval ends the task without a reschedule; only -1 also reports
            // expiry.
            if (updateInterval < 0) {
                if (updateInterval == -1L) {
                    BalanceViewModel.instance.onLimitExpired()
                }
                return
            }

            val remaining = limit - myAppTraffic
            // Checks come more often as headroom shrinks, for example 50 MB left gives 60 s and 5
            // MB left gives 15 s.
            val defaultInterval = when {
                remaining > 100L * 1024 * 1024 -> 180_000L
                remaining > 10L * 1024 * 1024 -> 60_000L
                else -> 15_000L
            }

            // A positive manager interval wins when it is shorter, for example a default of 180000
            // against 30000 gives 30000; an interval of 0 keeps the default.
            val delayTime = if (updateInterval > 0 && defaultInterval > updateInterval) {
                updateInterval
            } else {
                defaultInterval
            }

            TimeoutScheduler.schedule(delayTime) {
                ViewHolderBinder.check()
            }
            return
        }

        // Reached when today's usage is at or above the limit.
        SimSettings.setDataEnabled(false)
        Logger2.log("limit", "reach limit, stop vsim")
        ViewHolderBinder.limitReached = true

        // A failed asset refresh is swallowed so the date and the event below are still recorded.
        try {
            AssetRepository.refreshAssets(true)
        } catch (_: Throwable) {}

        // ViewHolderBinder compares this yyyyMMdd string with today's date to restore limitReached
        // when the process starts.
        LimitPreferences.instance
            .putString(
                "data_limit",
                DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
            )

        if (!EventTracker.isMonkey) {
            val payload = JSONObject().apply {
                put("total_flux", myAppTraffic)
            }
            SensorsDataAPI.sharedInstance().track("DataExpendLimit", payload)
        }

        ViewHolderBinder.monitoring = false
    }
}
