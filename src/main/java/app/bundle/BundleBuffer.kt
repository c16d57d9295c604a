package app.bundle

import com.welnorix.velmevia.api.response.ActivityDetailed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The promotions of a page that are taken down within a week, and the ticking that keeps their
 * countdowns current: once submitted, the tick action runs every second until the latest take-down
 * among them ([count] seconds from the start) has passed. Clearing stops the ticking.
 */
class BundleBuffer(initialCapacity: Int) {

    val items = ArrayList<ActivityDetailed>(initialCapacity)

    /** Seconds until the latest take-down among [items]. */
    var count = 0L

    /** [count] under the name the mall's view model uses. */
    var maxValue: Long
        get() = count
        set(value) {
            count = value
        }

    private var ticker: Job? = null

    fun clear() {
        ticker?.cancel()
        ticker = null
        items.clear()
        count = 0L
    }

    /** Runs [tick] every second in [scope] for [count] seconds; nothing is buffered, nothing runs. */
    fun submitTo(tick: (Any?) -> Any?, scope: CoroutineScope) {
        ticker?.cancel()
        if (items.isEmpty()) return
        val seconds = count
        ticker = scope.launch {
            var left = seconds
            while (isActive && left >= 0) {
                delay(1000L)
                left--
                tick(left)
            }
        }
    }

    /** [submitTo] under the name the mall's view model uses. */
    fun start(tick: (Any?) -> Any?, scope: CoroutineScope) = submitTo(tick, scope)

    companion object {
        /** Seconds until [activity] is taken down (its takeDownTime is the time left in ms). */
        @JvmStatic
        fun countOf(activity: ActivityDetailed): Long = (activity.takeDownTime ?: 0L) / 1000L

        /** [countOf] under the name the mall's view model uses. */
        @JvmStatic
        fun measure(activity: ActivityDetailed): Long = countOf(activity)
    }
}
