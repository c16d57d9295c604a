package app.util3

import android.content.Context
import androidx.room.c0_2
import builders.ContextBuilder
import time.DurationUnit

/**
 * Rejects blank names and ":memory:", so c0_2 is only built with a named file.
 */
fun databaseBuilder(context: Context, klass: Class<*>, name: String): c0_2 {
    if (name.isBlank()) {
        throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
    }
    if (name == ":memory:") {
        throw IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
    }
    return c0_2(context, klass, name)
}

fun Context.contextBuilder(): ContextBuilder = ContextBuilder(this, 24)

/** Packs a millisecond value into the duration encoding, marked by the lowest bit. */
fun millisDuration(millis: Long): Long = (millis shl 1) + 1L

/**
 * Up to seconds, any Int value fits in nanoseconds without overflow. It is stored shifted left
 * with the lowest bit 0.
 */
fun intToDuration(value: Int, unit: DurationUnit): Long {
    if (unit <= DurationUnit.SECONDS) {
        return convertTimeValue(value.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
    }
    return longToDuration(value.toLong(), unit)
}

/**
 * For example, 5 SECONDS gives 5_000_000_000 shl 1. Values beyond the nanosecond limit become
 * milliseconds, clamped to ±4611686018427387903, with the lowest bit set. For example, 3 ms packs
 * to 7.
 */
fun longToDuration(value: Long, unit: DurationUnit): Long {
    val nanoUnit = DurationUnit.NANOSECONDS
    // Values that fit are stored in nanoseconds, larger ones in clamped milliseconds.
    val maxInUnit = convertTimeValue(4611686018426999999L, nanoUnit, unit)
    if (-maxInUnit <= value && value <= maxInUnit) {
        return convertTimeValue(value, unit, nanoUnit) shl 1
    }
    return millisDuration(
        convertTimeUnit(value, unit, DurationUnit.MILLISECONDS)
            .coerceIn(-4611686018427387903L, 4611686018427387903L)
    )
}
