/*
 * Keeps extras in an insertion-ordered map; equality, hash code and text all derive from that map
 * alone, and subclasses cannot change them.
 */
package viewmodel.extras

abstract class CreationExtras internal constructor() {
    val extrasMap: LinkedHashMap<Any, Any?> = LinkedHashMap()

    final override fun equals(other: Any?): Boolean =
        if (other !is CreationExtras) {
            false
        } else {
            extrasMap == other.extrasMap
        }

    final override fun hashCode(): Int {
        return extrasMap.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$extrasMap)"
    }
}
