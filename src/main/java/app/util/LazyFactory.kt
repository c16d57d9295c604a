package app.util

import app.analytics.AnalyticsConfig

object LazyFactory {
    /** A value that [initializer] makes on the first read, once, thread-safely. */
    @JvmStatic
    fun <T> newLazy(initializer: () -> T): AnalyticsConfig<T> =
        object : AnalyticsConfig<T>, Lazy<T> by lazy(initializer) {}
}
