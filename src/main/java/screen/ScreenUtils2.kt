package screen

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build

/** Screen helpers: status bar height (dp), the activity behind a context, large-screen check. */
object ScreenUtils2 {

    fun getStatusBarHeight(): Float {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        if (id <= 0) return 0f
        return res.getDimensionPixelSize(id) / res.displayMetrics.density
    }

    fun getActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /**
     * The window API the dialogs' keyboard adjuster (app.dialog.WindowKeyboardAdjuster) works with:
     * fit-insets types and insets animations, Android 11 and later.
     */
    val supportsHung: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /** The adjuster moves the dialog with an animation; it is used while animations are on. */
    val hungEnabled: Boolean
        get() = ValueAnimator.areAnimatorsEnabled()

    fun isLargeScreen(context: Context): Boolean {
        val layout = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
