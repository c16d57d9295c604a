package app.util3

import android.content.Context
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.padding
import com.mikepenz.iconics.utils.size

/** Icon-font drawables of the payment pages' title bars and dialogs. */
object IconDrawables {
    /** A drawable of [icon] in [color], [sizeDp] wide and high, with [paddingDp] inside. */
    @JvmStatic
    fun create(context: Context, icon: IIcon, color: Int, sizeDp: Float, paddingDp: Float): IconicsDrawable =
        IconicsDrawable(context, icon).apply {
            colorInt = color
            size = IconicsSize.dp(sizeDp)
            padding = IconicsSize.dp(paddingDp)
        }

    /** The width of the screen in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
