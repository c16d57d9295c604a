/*
 * Gives nine optional request settings value semantics: equals compares them field by field,
 * hashCode folds them with the multiplier 31, and toString prints them. All nine are nullable and
 * fixed at construction. The hash and the text also cover four settings this class does not store:
 * the text prints each of them as null, and the hash passes over their slots with one larger
 * multiplier.
 */
package app.lanronor

import coroutines.CoroutineScopeHolder
import functions.Callback
import size.Precision
import size.Scale
import size.SizeResolver

class DefinedRequestOptions(
    val interceptorContext: CoroutineScopeHolder?,
    val fetcherContext: CoroutineScopeHolder?,
    val decoderContext: CoroutineScopeHolder?,
    val placeholderFactory: Callback?,
    val errorFactory: Callback?,
    val fallbackFactory: Callback?,
    val sizeResolver: SizeResolver?,
    val scale: Scale?,
    val precision: Precision?,
) {
    /**
     * The same reference returns true at once, and any object that is not a DefinedRequestOptions,
     * null included, is unequal. scale and precision are matched by reference (===) and the other
     * seven fields with ==.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            if (other is DefinedRequestOptions &&
                this.interceptorContext == other.interceptorContext &&
                this.fetcherContext == other.fetcherContext &&
                this.decoderContext == other.decoderContext &&
                this.placeholderFactory == other.placeholderFactory &&
                this.errorFactory == other.errorFactory &&
                this.fallbackFactory == other.fallbackFactory &&
                this.sizeResolver == other.sizeResolver &&
                this.scale === other.scale &&
                this.precision === other.precision) {
                true
            } else {
                false
            }
        }
    }

    /**
     * In Kotlin, hashCode on a null value is 0, so null fields add nothing. With every field null
     * the result is 0. Identical scale and precision objects hash alike, so the hash agrees with
     * equals.
     */
    override fun hashCode(): Int {
        val initial = 0
        val prime = 31
        // 923521 = 31^4: the file system and the three cache policies are always null
        return ((((((((initial * prime + this.interceptorContext.hashCode()) * prime
                + this.fetcherContext.hashCode()) * prime + this.decoderContext.hashCode()) * 923521
                + this.placeholderFactory.hashCode()) * prime + this.errorFactory.hashCode()) * prime
                + this.fallbackFactory.hashCode()) * prime + this.sizeResolver.hashCode()) * prime
                + this.scale.hashCode()) * prime + this.precision.hashCode()
    }

    override fun toString(): String {
        return "Defined(fileSystem=null, interceptorCoroutineContext=${this.interceptorContext}, " +
                "fetcherCoroutineContext=${this.fetcherContext}, decoderCoroutineContext=${this.decoderContext}, " +
                "memoryCachePolicy=null, diskCachePolicy=null, networkCachePolicy=null, " +
                "placeholderFactory=${this.placeholderFactory}, " +
                "errorFactory=${this.errorFactory}, fallbackFactory=${this.fallbackFactory}, " +
                "sizeResolver=${this.sizeResolver}, scale=${this.scale}, precision=${this.precision})"
    }
}
