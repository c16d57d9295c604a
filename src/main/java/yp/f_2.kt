package yp

/**
 * kotlin.text's StringsKt (R8-merged static facade) as the callers reach it: t = String.equals
 * with ignoreCase.
 */
object f_2 {
    @JvmStatic
    fun t(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    /** V = CharSequence.trim. */
    @JvmStatic
    fun V(text: CharSequence): CharSequence = text.trim()
}
