package node

/** ComposeUiNode.Companion's node factory and setters under the names the nickname screen gives them (a3.g_2). */
object NodeSetters {

    @JvmField
    val nodeFactory = a3.g_2.b

    @JvmField
    val setMeasurePolicy = a3.g_2.f

    @JvmField
    val setLocals = a3.g_2.e

    @JvmField
    val setKeyHash = a3.g_2.g

    @JvmField
    val nodeCheck = a3.g_2.h

    @JvmField
    val setModifier = a3.g_2.d
}
