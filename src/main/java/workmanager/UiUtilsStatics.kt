package workmanager

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsControllerCompat
import editor.ime.ActionInvoker
import accumulate.ui.adjustBottomSheetHeight
import com.transsion.widgetsbottomsheet.bottomsheet.OSBaseCloseBottomSheetDialog

/**
 * Static entry to the view helpers of this package (the top-level functions of UiUtils.kt), under
 * the name the callers use, plus the dp conversions they call on it.
 */
object UiUtils {

    /** Fits a bottom sheet to its content within the screen (accumulate.ui's adjustBottomSheetHeight). */
    @JvmStatic
    fun adjustBottomSheetHeight(sheet: OSBaseCloseBottomSheetDialog) = sheet.adjustBottomSheetHeight()

    @JvmStatic
    fun setThrottledClickListener(view: View, listener: View.OnClickListener) = view.setThrottledClickListener(listener)

    @JvmStatic
    fun onThrottledClick(view: View, listener: View.OnClickListener) = view.setThrottledClickListener(listener)

    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener) = view.setThrottledClickListener(listener)

    @JvmStatic
    fun singleClick(view: View, listener: View.OnClickListener) = view.setThrottledClickListener(listener)

    /** True when the view was not clicked within the last 600 ms (see isRapidClick). */
    @JvmStatic
    fun isClickAllowed(view: View): Boolean = view.isRapidClick()

    @JvmStatic
    fun isRapidClick(view: View): Boolean = view.isRapidClick()

    @JvmStatic
    @JvmOverloads
    fun createLoadingDialog(activity: Activity, msg: String? = "", force: Boolean = true, onPress: ActionInvoker? = null): AlertDialog =
        activity.createLoadingDialog(msg ?: "", force, onPress)

    /**
     * The call form with a mask of defaulted arguments (bit 1: msg, bit 2: force, bit 3: onPress);
     * a force that is not defaulted and not given is false.
     */
    @JvmStatic
    fun createLoadingDialog(activity: Activity, msg: String?, defaults: Int): AlertDialog =
        activity.createLoadingDialog(if (defaults and 2 != 0) "" else msg ?: "", defaults and 4 != 0, null)

    @JvmStatic
    fun createDialog(activity: Activity): AlertDialog = activity.createLoadingDialog()

    @JvmStatic
    fun getStatusBarHeight(): Float = workmanager.getStatusBarHeight()

    @JvmStatic
    fun statusBarHeight(): Float = workmanager.getStatusBarHeight()

    @JvmStatic
    fun navigationBarHeight(context: Context): Float = getNavigationBarHeight(context)

    @JvmStatic
    fun highlightKeywords(view: TextView, keywords: List<String>, spans: List<Any>) = view.highlightKeywords(keywords, spans)

    /** Dark status-bar icons, for the pages with a light top bar. */
    @JvmStatic
    fun setPressStatusBarIconColor(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    private val density: Float get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp(value: Int): Int = (value * density + 0.5f).toInt()

    @JvmStatic
    fun dpF(value: Float): Float = value * density

    @JvmStatic
    fun intDpToPixels(value: Int): Int = (value * density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(value: Int): Int = (value * density + 0.5f).toInt()

    @JvmStatic
    fun dpToPxFloat(value: Int): Float = value * density

    @JvmStatic
    fun floatDpToPxFloat(value: Float): Float = value * density

    @JvmStatic
    fun floatDpToPx(value: Float): Int = (value * density + 0.5f).toInt()
}
