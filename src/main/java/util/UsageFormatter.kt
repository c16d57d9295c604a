package util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Data amounts in bytes as short texts: "512KB", "3.2MB", "1.5GB", one decimal cut down. */
object UsageFormatter {
    @JvmStatic
    fun format(bytes: Long): String {
        val df = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }
        val kb = bytes / 1024.0
        val mb = kb / 1024.0
        val gb = mb / 1024.0
        return when {
            gb >= 1 -> df.format(gb) + "GB"
            mb >= 1 -> df.format(mb) + "MB"
            else -> df.format(kb) + "KB"
        }
    }
}
