package util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import com.google.android.material.resources.MaterialResources

object Preconditions {
    /** Throws IllegalArgumentException with [message] when [valid] is false. */
    @JvmStatic
    fun checkArgument(message: String, valid: Boolean) {
        if (!valid) throw IllegalArgumentException(message)
    }

    /** Throws IllegalArgumentException when [value], a dimension, is negative; returns it. */
    @JvmStatic
    fun checkDimension(value: Int): Int {
        if (value < 0) throw IllegalArgumentException("Dimension must be >= 0")
        return value
    }
}

object StyleHelper {
    /** The colour list at [index] of [attributes], resolving theme references against [context]. */
    @JvmStatic
    fun read(context: Context, attributes: TypedArray, index: Int): ColorStateList? =
        MaterialResources.getColorStateList(context, attributes, index)
}
