package app.util3

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlin.time.DurationUnit
import widgets.DialogBuilder

object RoomBuilders {
    /**
     * Rejects blank names and ":memory:", so the builder is only made for a named file.
     */
    @JvmStatic
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> {
        if (name.isBlank()) {
            throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }
        if (name == ":memory:") {
            throw IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }
        return Room.databaseBuilder(context, klass, name)
    }

    /** A builder for the app's confirmation dialogs. */
    @JvmStatic
    fun createStore(context: Context): DialogBuilder = DialogBuilder(context)

    @JvmStatic
    fun createDialog(context: Context): DialogBuilder = DialogBuilder(context)

    @JvmStatic
    fun dialogBuilder(context: Context): DialogBuilder = DialogBuilder(context)

    @JvmStatic
    fun alertBuilder(context: Context): DialogBuilder = DialogBuilder(context)
}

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
