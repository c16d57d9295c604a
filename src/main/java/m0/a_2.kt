package m0

/** The library's precondition failure: throws IllegalArgumentException with [message]. */
object a_2 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
