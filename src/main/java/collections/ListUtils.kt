package collections

/** List look-ups in the argument order the Java callers use. */
object ListUtils {
    /** The element at [index], or null when the list is null or the index is out of range. */
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>?): T? = list?.getOrNull(index)
}
