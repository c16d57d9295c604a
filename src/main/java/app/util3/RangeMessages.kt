package app.util3

object RangeMessages {
    /** The message for a random range that holds no value, e.g. "Random range is empty: [5, 5)." */
    @JvmStatic
    fun emptyRangeMessage(from: Any, until: Any): String = "Random range is empty: [$from, $until)."
}
