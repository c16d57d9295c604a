package bp

/** R8's merge of kotlin.collections' array functions (ArraysKt): C is toList. */
object l_2 {

    @JvmStatic
    fun <T> C(array: Array<out T>): List<T> = array.toList()
}
