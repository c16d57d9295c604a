package timeutil

import app.time.TimeZoneHolder
import java.util.TimeZone

/** The clock settings push scheduling reads: the time zone of TimeZoneHolder. */
object AppClock {
    @JvmStatic
    val timeZone: TimeZone get() = TimeZoneHolder.zone
}
