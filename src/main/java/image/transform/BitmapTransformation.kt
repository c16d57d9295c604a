package image.transform

import coil3.transform.Transformation

/** A coil transformation of the decoded bitmap, identified by its cache key. */
abstract class BitmapTransformation : Transformation() {

    /**
     * Equality and hashing depend only on cacheKey, so any two transformations with the same key
     * count as equal, even across subclasses.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapTransformation) return false
        return this.cacheKey == other.cacheKey
    }

    final override fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    final override fun toString(): String {
        return "${javaClass.simpleName}(cacheKey=$cacheKey)"
    }
}
