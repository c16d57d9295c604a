package app.time

import java.util.TimeZone

/** The time zone push windows and daily limits are counted in: the device's. */
object TimeZoneHolder {
    @JvmStatic
    val zone: TimeZone get() = TimeZone.getDefault()
}
