package app.list

/** Position lookups on adapter data. */
object ListUtils {
    /** The item at position, or null when the position is outside the list. */
    @JvmStatic
    fun <T> getItem(position: Int, list: List<T>): T? = list.getOrNull(position)
}
