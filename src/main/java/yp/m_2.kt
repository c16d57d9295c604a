package yp

/**
 * kotlin.text's StringsKt number parsing (R8-merged static facade) as the callers reach it:
 * s = String.toLongOrNull.
 */
object m_2 {
    @JvmStatic
    fun s(text: String?): Long? = text?.toLongOrNull()
}
