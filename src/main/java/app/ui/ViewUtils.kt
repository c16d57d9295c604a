package app.ui

import android.view.View
import util.DensityUtils

/** dp conversions on the system display and view visibility. */
object ViewUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = DensityUtils.dpToPx(dp)

    @JvmStatic
    fun dpToInt(dp: Int): Int = DensityUtils.dpToPx(dp)

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}

object Dimens {
    @JvmStatic
    fun dpToPx(dp: Float): Float = DensityUtils.dpToPx(dp)

    @JvmStatic
    fun intDpToPixels(dp: Int): Int = DensityUtils.dpToPx(dp)
}

/** [dp] in pixels on the system display. */
fun dpToPixels(dp: Int): Float = DensityUtils.dpToPx(dp.toFloat())

fun intDpToPixels(dp: Int): Int = DensityUtils.dpToPx(dp)
