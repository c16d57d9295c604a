package f4

import androidx.core.graphics.ColorUtils

/** Colour mixing for the loading view's background ring. */
object ColorBlender {
    /** [from] blended towards [to] by [ratio] (0 gives from, 1 gives to), alpha included. */
    @JvmStatic
    fun blend(from: Int, to: Int, ratio: Float): Int = ColorUtils.blendARGB(from, to, ratio)
}
