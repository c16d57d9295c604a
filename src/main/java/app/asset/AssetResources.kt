package app.asset

import app.util3.NumberFormatter

/** Texts of the account's assets (coins, points) as the chips show them. */
object AssetResources {
    /** [value] with grouping separators after [prefix]: 1234 and "+" give "+1,234". */
    @JvmStatic
    fun format(value: Long, prefix: String): String = prefix + NumberFormatter.format(value)
}
