/*
 * Looks up Throwable's addSuppressed(Throwable) and getSuppressed once by reflection; either field
 * is null when no public method matches.
 */
package util.suppressed

/** All suppressed exception function. */
internal object SuppressedMethods {

    @JvmField
    val ADD_SUPPRESSED = Throwable::class.java
        .methods.firstOrNull { it.name == "addSuppressed" &&
                it.parameterTypes.size == 1 &&
                it.parameterTypes[0] == Throwable::class.java }

    @JvmField
    val GET_SUPPRESSED = Throwable::class.java
        .methods.firstOrNull { it.name == "getSuppressed" }
}
