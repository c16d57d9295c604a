package app.push

import android.text.format.DateFormat
import app.account.FreeDataConfigHolder
import app.home.LimitPreferences
import app.overlay.Logger2

/**
 * The daily limit of the vSIM's free data for a user who holds no data asset: the data is free for
 * the free period of the free-data configuration, and once that is over the data is limited for the
 * rest of the day. The state is kept in LimitPreferences: "start_limit" (when the current stretch of
 * use began), "limit_time" (the time used before it) and "data_limit2" (the day the limit was
 * reached).
 */
object DataLimitManager {

    /** When the current stretch of vSIM use under the limit began (ms); 0 while none runs. */
    var limitStartTime: Long = LimitPreferences.instance.getLong("start_limit", 0L)

    /** The time used under the limit before the current stretch (ms). */
    var limitTime: Long = LimitPreferences.instance.getLong("limit_time", 0L)

    /** The limit was reached today. */
    var limitedToday: Boolean = today() == LimitPreferences.instance.getString("data_limit2")

    private fun today(): String = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()

    /** Drops the state of an earlier day: the limit reached then and the time counted then. */
    fun resetLimitIfNewDay() {
        val today = today()
        val limitDay = LimitPreferences.instance.getString("data_limit2")
        val startDay = if (limitStartTime > 0L) DateFormat.format("yyyyMMdd", limitStartTime).toString() else today
        if ((limitDay.isNotEmpty() && limitDay != today) || startDay != today) {
            limitStartTime = 0L
            limitTime = 0L
            limitedToday = false
            val kv = LimitPreferences.instance
            kv.putLong(0L, "start_limit")
            kv.putString("data_limit2", "")
            kv.putLong(0L, "limit_time")
        }
    }

    /**
     * Checks the limit while the vSIM runs; [limited] tells that the user holds no data asset, the
     * only case the limit applies to. Returns the time (ms) until the next check is due: 0 when no
     * limit applies or the free period has no known end, -1 when the free period is over (at each
     * check, so every connect after it is cut off as the first).
     */
    fun checkDataLimit(limited: Boolean = true): Long {
        if (!limited) return 0L
        val config = FreeDataConfigHolder.freeDataConfig?.list?.getOrNull(0)
        if (config == null || !config.isInFreePeriod()) {
            // The free period is over: the time of this stretch is counted and the day is limited.
            if (limitStartTime > 0L) {
                limitTime += System.currentTimeMillis() - limitStartTime
                limitStartTime = 0L
            }
            limitedToday = true
            val kv = LimitPreferences.instance
            kv.putLong(0L, "start_limit")
            kv.putLong(limitTime, "limit_time")
            kv.putString("data_limit2", today())
            Logger2.log("limit", "free period over, used $limitTime")
            return -1L
        }
        if (limitStartTime <= 0L) {
            limitStartTime = System.currentTimeMillis()
            LimitPreferences.instance.putLong(limitStartTime, "start_limit")
        }
        // The configuration counts the free period's rest down in seconds.
        return (config.countdown ?: 0L) * 1000L
    }
}
