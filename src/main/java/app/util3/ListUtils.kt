package app.util3

/** List builders shared by Kotlin and Java callers. */
object ListUtils {
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.asList()

    @JvmStatic
    fun <T> singletonList(element: T): List<T> = java.util.Collections.singletonList(element)

    @JvmStatic
    fun <T> singleList(element: T): List<T> = singletonList(element)

    @JvmStatic
    fun <T> listOfOne(element: T): List<T> = singletonList(element)

    @JvmStatic
    fun <T> toList(element: T): List<T> = singletonList(element)

    /** A mutable list of the given items, in order, e.g. the arguments of a remote call. */
    @JvmStatic
    fun toArrayList(vararg elements: Any?): ArrayList<Any?> = arrayListOf(*elements)

    @JvmStatic
    fun count(list: List<*>): Int = list.size

    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
