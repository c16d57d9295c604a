package hd

/** kotlin.collections under the R8 name the compiled-form content uses: k is listOf(array). */
object o0_2 {
    @JvmStatic
    fun <T> k(elements: Array<out T>): List<T> = elements.asList()
}
