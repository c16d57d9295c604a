package ui

import android.view.View
import util.DensityUtils

/** dp conversions on the system display and view visibility. */
object ViewUtils {
    /** [dp] in pixels. */
    @JvmStatic
    fun dp(dp: Int): Float = DensityUtils.dpToPx(dp.toFloat())

    /** [px] pixels in dp. */
    @JvmStatic
    fun toDp(px: Float): Float = px / DensityUtils.dpToPx(1f)

    @JvmStatic
    fun toDp(px: Int): Float = toDp(px.toFloat())

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}

/** Rounded solid backgrounds, as DrawableFactory. */
object DrawableUtils {
    @JvmStatic
    fun roundRect(color: Int, radiusDp: Float) = DrawableFactory.roundRect(color, radiusDp)
}
