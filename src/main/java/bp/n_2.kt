package bp

/**
 * R8's merge of kotlin.collections' list functions (CollectionsKt), member by member as the
 * callers reach it: G is filterNotNull (into an ArrayList), K is getOrNull(index).
 */
object n_2 {
    @JvmStatic
    fun <T : Any> G(list: Iterable<T?>): ArrayList<T> = list.filterNotNullTo(ArrayList())

    @JvmStatic
    fun <T> K(index: Int, list: List<T>): T? = list.getOrNull(index)
}
