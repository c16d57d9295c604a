package app.window

import android.graphics.Typeface
import android.os.Build
import androidx.annotation.RequiresApi

/** Typeface weights for the privacy dialog's links. */
object WindowAttributesHelper {
    /** [typeface] at [weight] (100..1000), upright. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun withWeight(typeface: Typeface, weight: Int): Typeface = Typeface.create(typeface, weight.coerceIn(1, 1000), false)
}
