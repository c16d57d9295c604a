package app.router

import util.TimeFormatter

/** Count-down texts of the coins-for-balance card. */
object TimeUtils {

    /** A count-down split for display: the days as they are, the rest as two digits. */
    class CountDown(val day: String, val hour: String, val minute: String, val second: String)

    /** [seconds] left, for example 90061 gives "1", "01", "01", "01"; zero or less gives "0", "00", "00", "00". */
    @JvmStatic
    fun formatCountDown(seconds: Long): CountDown {
        val left = if (seconds > 0) seconds else 0L
        return CountDown(
            (left / 86400).toString(),
            TimeFormatter.twoDigits(left % 86400 / 3600),
            TimeFormatter.twoDigits(left % 3600 / 60),
            TimeFormatter.twoDigits(left % 60),
        )
    }
}
