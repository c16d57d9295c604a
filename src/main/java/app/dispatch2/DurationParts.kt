package app.dispatch2

/** A duration split into days, hours, minutes, seconds and milliseconds; hasTime is false once it has run out. */
data class DurationParts(
    @JvmField val hasTime: Boolean,
    @JvmField val days: Long,
    @JvmField val hours: Long,
    @JvmField val minutes: Long,
    @JvmField val seconds: Long,
    @JvmField val millis: Long = 0L,
)
