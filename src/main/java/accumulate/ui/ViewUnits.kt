package accumulate.ui

import android.content.Context
import android.view.View

/** Hides the view (GONE), as gone(). */
fun View.hide() = gone()

/** Shows the view (VISIBLE), as visible(). */
fun View.show() = visible()

fun Int.dpToPixels(): Float = dpToPx()

/** [dp] in whole pixels, for a view's padding or size. */
fun Context.dpToPixels(dp: Int): Int = dp.dpToPxInt()

fun Float.dpToPixels(): Float = dpToPx()

fun Int.intDpToPixels(): Int = dpToPxInt()

fun Float.intDpToPixels(): Int = dpToPxInt()

/**
 * The dp conversions and visibility helpers of this package for callers that name them through a
 * class (Java, and Kotlin code that writes AccumulateUi.x(...)). System display metrics throughout.
 */
object AccumulateUi {
    @JvmStatic fun dpToPx(dp: Int): Float = dp.dpToPx()
    @JvmStatic fun dpToPx(dp: Float): Float = dp.dpToPx()
    @JvmStatic fun dpToPixels(dp: Int): Float = dp.dpToPx()
    @JvmStatic fun dpToPixels(dp: Float): Float = dp.dpToPx()
    @JvmStatic fun dp(dp: Float): Float = dp.dpToPx()
    @JvmStatic fun pxToDp(px: Float): Float = px.pxToDp()
    @JvmStatic fun intDpToPixels(dp: Int): Int = dp.dpToPxInt()
    @JvmStatic fun intDpToPixels(dp: Float): Int = dp.dpToPxInt()
    @JvmStatic fun dpToPixelsInt(dp: Int): Int = dp.dpToPxInt()
    @JvmStatic fun dpToPixelsInt(dp: Float): Int = dp.dpToPxInt()
    @JvmStatic fun dpInt(dp: Float): Int = dp.dpToPxInt()
    @JvmStatic fun dpToPxInt(dp: Int): Int = dp.dpToPxInt()
    @JvmStatic fun dpToPxInt(dp: Float): Int = dp.dpToPxInt()
    @JvmStatic fun show(view: View) = view.visible()
    @JvmStatic fun hide(view: View) = view.gone()
    @JvmStatic fun invisible(view: View) = view.invisible()
}

/** The same conversions under the names the profile and dispatch screens use. */
object DensityUtils {
    @JvmStatic fun dpToPx(dp: Int): Float = dp.dpToPx()
    @JvmStatic fun dpToPx(dp: Float): Float = dp.dpToPx()
    @JvmStatic fun dpToPxInt(dp: Int): Int = dp.dpToPxInt()
    @JvmStatic fun dpToPxInt(dp: Float): Int = dp.dpToPxInt()
}

typealias DimensionUtils = DensityUtils
