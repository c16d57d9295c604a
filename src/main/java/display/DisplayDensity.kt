package display

import android.content.res.Resources

/** dp to pixel conversion with the system display density. */
object DisplayDensity {
    private val density: Float get() = Resources.getSystem().displayMetrics.density

    fun toPixels(dp: Float): Float = dp * density

    fun dpToPx(dp: Float): Float = dp * density
}
