package app.collection

/** List helpers of the shop's row binders, null-safe. */
object ListUtils {
    /** The element at [index] of [list], or null when the index is out of range. */
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)

    /** A mutable copy of [list]. */
    @JvmStatic
    fun <T> toMutableList(list: Collection<T>): MutableList<T> = list.toMutableList()
}
