package util

/** Count-down units, always two digits. */
object TimeFormatter {
    @JvmStatic
    fun twoDigits(value: Long): String = if (value in 0..9) "0$value" else value.toString()

    @JvmStatic
    fun twoDigits(value: Int): String = twoDigits(value.toLong())

    @JvmStatic
    fun formatTimeUnit(value: Long): String = twoDigits(value)

    @JvmStatic
    fun formatTimeUnit(value: Int): String = twoDigits(value.toLong())
}
