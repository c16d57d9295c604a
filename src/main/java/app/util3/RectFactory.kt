package app.util3

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

/**
 * Writes the ads SDK's parcels in its field format: each field starts with a header word holding
 * the field id in the low 16 bits and the field's byte size in the high 16 bits; a size of 0xFFFF
 * or more is written as 0xFFFF followed by a word with the size. An object is a field of id
 * 0x4F45 whose size is patched in when it is finished. Null values are left out.
 */
object RectFactory {
    private const val LONG_SIZE = 0xFFFF

    /** Starts an object (or a variable-size field) [id]; the result is handed to [finishHeader]. */
    @JvmStatic
    fun beginHeader(parcel: Parcel, id: Int): Int {
        parcel.writeInt((LONG_SIZE shl 16) or id)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    /** Writes the size of what was written since [start] into its header. */
    @JvmStatic
    fun finishHeader(parcel: Parcel, start: Int) {
        val end = parcel.dataPosition()
        parcel.setDataPosition(start - 4)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }

    /** The header of a fixed-size field [id] of [size] bytes; the value itself follows. */
    @JvmStatic
    fun writeFieldHeader(parcel: Parcel, id: Int, size: Int) {
        if (size >= LONG_SIZE) {
            parcel.writeInt((LONG_SIZE shl 16) or id)
            parcel.writeInt(size)
        } else {
            parcel.writeInt((size shl 16) or id)
        }
    }

    @JvmStatic
    fun writeString(parcel: Parcel, id: Int, value: String?) {
        if (value == null) return
        val start = beginHeader(parcel, id)
        parcel.writeString(value)
        finishHeader(parcel, start)
    }

    @JvmStatic
    fun writeParcelable(parcel: Parcel, id: Int, value: Parcelable?, flags: Int) {
        if (value == null) return
        val start = beginHeader(parcel, id)
        value.writeToParcel(parcel, flags)
        finishHeader(parcel, start)
    }

    @JvmStatic
    fun writeBinder(parcel: Parcel, id: Int, value: IBinder?) {
        if (value == null) return
        val start = beginHeader(parcel, id)
        parcel.writeStrongBinder(value)
        finishHeader(parcel, start)
    }
}
