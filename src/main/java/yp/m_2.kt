package yp

/**
 * kotlin.text's StringsKt number parsing (R8-merged static facade) as the callers reach it:
 * s = String.toLongOrNull, q = String.startsWith(prefix, ignoreCase).
 */
object m_2 {
    @JvmStatic
    fun s(text: String?): Long? = text?.toLongOrNull()

    @JvmStatic
    fun q(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
