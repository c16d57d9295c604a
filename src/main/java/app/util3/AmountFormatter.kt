package app.util3

import android.content.Context

/**
 * Formats the amounts typed into an amount field. A Portuguese locale writes "1.234,5" (grouping
 * ".", decimals ","); every other locale writes "1,234.5".
 */
object AmountFormatter {
    private fun isPortuguese(context: Context): Boolean =
        "pt".equals(context.resources.configuration.locales.get(0).language, ignoreCase = true)

    /** The character that starts the decimals. */
    @JvmStatic
    fun getSeparator(context: Context): String = if (isPortuguese(context)) "," else "."

    /**
     * The separator that stands before the decimals once the grouping characters are taken out;
     * the field swaps it for "." before parsing.
     */
    @JvmStatic
    fun getGroupingSeparator(context: Context): String = getSeparator(context)

    /**
     * Groups the whole part of [number] (digits with an optional decimal separator, no grouping)
     * in threes. The decimals are kept as typed, a trailing separator too, so typing goes on.
     */
    @JvmStatic
    fun format(context: Context, number: String): String {
        val decimal = getSeparator(context)
        val grouping = if (decimal == ",") "." else ","
        val separatorAt = number.indexOf(decimal)
        val whole = if (separatorAt >= 0) number.substring(0, separatorAt) else number
        val decimals = if (separatorAt >= 0) number.substring(separatorAt) else ""
        val grouped = StringBuilder()
        whole.forEachIndexed { index, digit ->
            if (index > 0 && (whole.length - index) % 3 == 0) grouped.append(grouping)
            grouped.append(digit)
        }
        return grouped.toString() + decimals
    }
}
