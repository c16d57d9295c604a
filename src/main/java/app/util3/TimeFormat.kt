package app.util3

import java.util.Locale

/** Parts of a countdown. */
object TimeFormat {
    /** [value] with at least two digits, zero-padded: 5 gives "05", 123 gives "123". */
    @JvmStatic
    fun twoDigits(value: Long): String = String.format(Locale.ENGLISH, "%02d", value)
}
