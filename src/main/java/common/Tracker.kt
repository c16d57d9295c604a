package common

import app.overlay.EventTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/** Sends a plain analytics event (no properties); skipped while a monkey test drives the app. */
object Tracker {
    @JvmStatic
    fun track(event: String) {
        if (!EventTracker.isMonkey) {
            SensorsDataAPI.sharedInstance().track(event)
        }
    }
}
