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
 * Each mode maps to its matching standard implementation, reached through the file-level
 * visibility suppression.
 */
fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
        LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
        LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
    }

/**
 * Same as lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer).
 */
fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)
