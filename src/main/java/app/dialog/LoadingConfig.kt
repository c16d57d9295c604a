package app.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import java.util.Locale

/**
 * The OS dialog library's device and locale settings as its views read them: the right-to-left
 * languages ([items]) and whether the current one is one of them, whether the device folds (the
 * OS's foldable-device manager is there), the screen height, and whether a landscape window keeps
 * its side insets.
 */
object LoadingConfig {

    /** The languages written right to left. */
    @JvmField
    val items: Array<String> = arrayOf("ar", "fa", "iw", "he", "ur")

    /** Whether the device folds: the OS's foldable-device manager class is present. */
    @JvmField
    val isFold: Boolean = try {
        Class.forName("com.transsion.flamboyant.FoldableDeviceManager")
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    /** Whether the current language is written right to left. */
    @JvmStatic
    fun isRtl(): Boolean = Locale.getDefault().language in items ||
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /** The screen height in pixels. */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun screenHeight(context: Context): Int = getScreenHeight(context)

    /** A window shown beside another one (multi-window) gives up the side insets of landscape. */
    @JvmStatic
    fun shouldIgnoreSideInsets(activity: Activity): Boolean = activity.isInMultiWindowMode
}
