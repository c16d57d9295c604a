package util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** dp and sp to pixels on the system display. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = Math.round(dpToPx(dp.toFloat()))

    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}

object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = DensityUtils.dpToPx(dp)
}

object ScreenUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = DensityUtils.dpToPx(dp)
}

object DisplayUtil {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun spToPx(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
}
