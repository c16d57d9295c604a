package bp

/** kotlin.collections.EmptyList under its R8 name: `a` is the instance (emptyList()). */
object v_2 {

    @JvmField
    val a: List<Nothing> = emptyList()
}
