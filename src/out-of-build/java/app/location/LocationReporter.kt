package app.location

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.tencent.mmkv.MMKV

/**
 * Collects location fixes on its own handler and stores them in MMKV (PeriodicLocationTask kind
 * 2); a request that gets no fix in time reports null (kind 1).
 */
class LocationReporter(val context: Context, looper: Looper) {

    val handler = Handler(looper)

    val timeoutTask = PeriodicLocationTask(this, 1)

    val locationListener = LocationUpdateListener(this)

    /** Refreshed hourly by PeriodicLocationTask kind 0. */
    @Volatile
    var networkAvailable = false

    /** Fixes not stored yet; a missing fix is not queued. */
    private val pending = ArrayList<Location>()

    fun handleLocation(location: Location?) {
        if (location != null) {
            synchronized(pending) { pending.add(location) }
        }
    }

    /**
     * Stores each pending fix under "location_<time>" as "latitude,longitude,accuracy".
     */
    fun persistLocations(kv: MMKV) {
        synchronized(pending) {
            for (location in pending) {
                kv.encode("location_" + location.time, "${location.latitude},${location.longitude},${location.accuracy}")
            }
            pending.clear()
        }
    }

    fun scheduleTask(task: Runnable, delay: Long) {
        handler.postDelayed(task, delay)
    }
}
