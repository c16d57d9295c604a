package app.analytics

/** A value made on its first read and kept. */
interface AnalyticsConfig<out T> : Lazy<T>
