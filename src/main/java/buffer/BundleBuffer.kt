package buffer

import com.welnorix.velmevia.api.response.ActivityDetailed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The shop's promotions that are taken down soon (MallViewModel.activityList) and the count-down
 * to their take-down: [maxValue] is the longest time left (ms, as the activity's takeDownTime
 * gives it). start waits that long, marks the promotions taken down (deleteFlag) and calls the
 * callback, which has the view model reload its list.
 */
class BundleBuffer(initialCapacity: Int) {

    val items = ArrayList<ActivityDetailed>(initialCapacity)

    var maxValue: Long = 0L

    private var countdown: Job? = null

    /** Drops the promotions and stops a running count-down. */
    fun clear() {
        countdown?.cancel()
        countdown = null
        items.clear()
        maxValue = 0L
    }

    /** Starts the count-down in [scope]; with no promotion held there is nothing to count. */
    fun start(callback: (Any?) -> Any?, scope: CoroutineScope) {
        countdown?.cancel()
        if (items.isEmpty()) return
        val takenDown = ArrayList(items)
        countdown = scope.launch {
            delay(maxValue)
            for (activity in takenDown) {
                activity.deleteFlag = true
            }
            callback(true)
        }
    }

    companion object {
        /** The time left until [activity] is taken down (ms); 0 when it has none. */
        @JvmStatic
        fun measure(activity: ActivityDetailed): Long = activity.takeDownTime ?: 0L
    }
}
