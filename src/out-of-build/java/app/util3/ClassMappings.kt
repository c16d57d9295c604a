/*
 * Provides a two-level cache lookup for a text-layout entry, plus reflection helpers that convert
 * between Kotlin KClass and Java Class objects. getOrCreateCache first tries the caller's own
 * entry, then the single shared CacheEntry.cached. Only when neither matches does it build a new
 * entry, which then replaces the shared one. The KClass helpers cast to
 * ClassBasedDeclarationContainer to reach the underlying Java class.
 */
package app.util3

import e1.CacheEntry
import l3.TextStyle2
import l3.resolveStyle
import p3.FontFamilyResolver
import y3.DensityScope
import y3.DensityValue
import y3.LayoutDirection
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

fun getOrCreateCache(
    cached: CacheEntry?, layoutDirection: LayoutDirection, style: TextStyle2,
    density: DensityScope, resolver: FontFamilyResolver
): CacheEntry {
    // A match needs the same layout direction and resolver instances, an equal resolved style and
    // an equal density. Font scale is not compared, so two entries that differ only in font scale
    // count as the same.
    if (cached != null
        && layoutDirection === cached.source
        && resolveStyle(style, layoutDirection) == cached.style
        && density.density == cached.density.density
        && resolver === cached.resolver
    ) {
        return cached
    }
    val last = CacheEntry.cached
    if (last != null
        && layoutDirection === last.source
        && resolveStyle(style, layoutDirection) == last.style
        && density.density == last.density.density
        && resolver === last.resolver
    ) {
        return last
    }
    // The style is resolved against the layout direction before it is stored, matching the form
    // the checks above compare against.
    val resolvedStyle = resolveStyle(style, layoutDirection)
    val densityValue = DensityValue(density.density, density.fontScale)
    return CacheEntry(layoutDirection, resolvedStyle, densityValue, resolver).also {
        CacheEntry.cached = it
    }
}

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
public inline fun <T : Any> KClass<T>.getJavaClass(): Class<T> =
    (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Returns the [java.lang.Class] instance that represents the box type
 * if this type represents a primitive type.
 * e.g. `Int::class.javaObjectType` is java.lang.Integer.
 *
 * Calling this value on a class type literal which is not a primitive type
 * will return the java class that corresponds to the class type itself.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        // Only primitive classes are mapped: int becomes java.lang.Integer, for example, while a
        // non-primitive class such as String falls through unchanged.
        if (jClass.isPrimitive) {
            when (jClass.name) {
                "double" -> return java.lang.Double::class.java as Class<T>
                "int" -> return java.lang.Integer::class.java as Class<T>
                "byte" -> return java.lang.Byte::class.java as Class<T>
                "char" -> return java.lang.Character::class.java as Class<T>
                "long" -> return java.lang.Long::class.java as Class<T>
                "void" -> return java.lang.Void::class.java as Class<T>
                "boolean" -> return java.lang.Boolean::class.java as Class<T>
                "float" -> return java.lang.Float::class.java as Class<T>
                "short" -> return java.lang.Short::class.java as Class<T>
            }
        }
        return jClass as Class<T>
    }

@Suppress("UNCHECKED_CAST")
fun <T : Any> Class<T>.getKotlinClassOf(): KClass<T> =
    Reflection.getOrCreateKotlinClass(this) as KClass<T>
