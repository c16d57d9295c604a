package image.transform

import android.graphics.Bitmap
import image.size.EmptyDiffCallback
import kotlin.jvm.internal.x_2

abstract class BitmapTransformation {
    abstract fun transform(original: Bitmap, size: EmptyDiffCallback): Bitmap
    abstract fun cacheKey(): String

    /**
     * Equality and hashing depend only on cacheKey, so any two transformations with the same key
     * count as equal, even across subclasses.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapTransformation) return false
        return this.cacheKey() == other.cacheKey()
    }

    final override fun hashCode(): Int {
        return cacheKey().hashCode()
    }

    final override fun toString(): String {
        return "${x_2.a(javaClass).c()}(cacheKey=${cacheKey()})"
    }
}
