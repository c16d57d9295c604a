package app.util3

import y3.packedSp

/** TextUnitKt under its R8 name: q is Int.sp (packed, as the compiled-form screens carry it). */
object k_2 {
    @JvmStatic
    fun q(value: Int): Long = packedSp(value.toFloat())
}

/** CollectionsKt under its R8 name: k is listOf. */
object o0_2 {
    @JvmStatic
    @JvmName("listOfArray")
    fun k(elements: Array<out Any?>): List<Any?> = elements.toList()

    @JvmStatic
    fun k(vararg elements: Any?): List<Any?> = elements.toList()
}

/** The string concatenation R8 outlined: [first] followed by [second]. */
object p_2 {
    @JvmStatic
    fun c(first: String, second: String): String = first + second
}
