@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util3

import app.core2.DelegatingHolder
import app.core2.MultiDispatcher

/**
 * Volatile, so an assignment on one thread is seen by the others. Null until assigned.
 */
@Volatile
@JvmField
var multiDispatcher: MultiDispatcher? = null

@Volatile
@JvmField
var delegatingHolder: DelegatingHolder? = null


/**
 * Each mode maps to its matching standard implementation (the standard library's own lazy: its
 * implementation classes are private to it at run time).
 */
fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
        LazyThreadSafetyMode.PUBLICATION -> kotlin.lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        LazyThreadSafetyMode.NONE -> kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)
    }

/**
 * Same as lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer).
 */
fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
