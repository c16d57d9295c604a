package dimens

import workmanager.UiUtils

/** dp to pixel conversions, under the name the floating views and the task dialog use. */
object DimenUtils {
    @JvmStatic
    fun dp(value: Float): Float = UiUtils.dpF(value)

    @JvmStatic
    fun intDpToPixels(value: Int): Int = UiUtils.intDpToPixels(value)
}
