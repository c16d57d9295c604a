package app.overlay

import android.app.Activity
import android.graphics.PixelFormat
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import window.WindowHandle

/**
 * Short-lived overlays over an activity (tips, the hang-up card, the voucher tip), each a window of
 * its own that goes away after a while or when its owner stops, plus the form checks of the
 * delivery and account forms.
 */
object FragmentHelper {

    /** How long a tip stays on the screen. */
    private const val SHOW_MILLIS = 3000L

    /** A card at the top of the screen (the hang-up notice); [onDismiss] runs once it is gone. */
    @JvmStatic
    fun show(activity: Activity, owner: LifecycleOwner, view: View, onDismiss: (() -> Any?)?) =
        addOverlay(activity, owner, view, Gravity.TOP, ViewGroup.LayoutParams.WRAP_CONTENT, onDismiss)

    /** A tip at the top of the screen. */
    @JvmStatic
    fun showTips(activity: Activity, owner: LifecycleOwner, view: View) =
        addOverlay(activity, owner, view, Gravity.TOP, ViewGroup.LayoutParams.WRAP_CONTENT, null)

    /** A tip in the middle of the screen. */
    @JvmStatic
    fun showCenterTips(activity: Activity, owner: LifecycleOwner, view: View) =
        addOverlay(activity, owner, view, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, null)

    /** A tip over the whole screen. */
    @JvmStatic
    fun showOverlay(activity: Activity, owner: LifecycleOwner, view: View) =
        addOverlay(activity, owner, view, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, null)

    private fun addOverlay(
        activity: Activity,
        owner: LifecycleOwner,
        view: View,
        gravity: Int,
        height: Int,
        onDismiss: (() -> Any?)?,
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        val windowManager = activity.windowManager
        val params = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT,
        )
        params.gravity = gravity
        val handle = WindowHandle(onDismiss)
        try {
            windowManager.addView(view, params)
        } catch (e: Exception) {
            Logger2.logThrowable("overlay", "show", e)
            return
        }
        owner.lifecycle.addObserver(WindowCleanupObserver(view, windowManager, handle))
        WindowTaskAction(view, windowManager, handle, 0).invoke()
    }

    /** Runs [action] on the view's thread once the overlay's time is up. */
    @JvmStatic
    fun scheduleOnView(view: View, action: () -> Any?) {
        view.postDelayed({ action() }, SHOW_MILLIS)
    }

    /** Takes the overlay [view] off the screen (once) and tells its owner through [handle]. */
    @JvmStatic
    fun removeOverlay(view: View, windowManager: WindowManager, handle: WindowHandle?) {
        if (handle?.removed == true) return
        handle?.removed = true
        try {
            if (view.isAttachedToWindow) {
                windowManager.removeViewImmediate(view)
            }
        } catch (e: Exception) {
            Logger2.logThrowable("overlay", "remove", e)
        }
        handle?.onDismiss?.invoke()
    }

    @JvmStatic
    fun isValidEmail(text: String?): Boolean = !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /** Digits only (an optional leading "+"), 7 to 15 of them. */
    @JvmStatic
    fun isValidPhone(text: String?): Boolean {
        val digits = text?.removePrefix("+") ?: return false
        return digits.length in 7..15 && digits.all { it.isDigit() }
    }

    /** A name is given (not blank) and at most 50 characters long. */
    @JvmStatic
    fun isValidName(text: String?): Boolean = !text.isNullOrBlank() && text.trim().length <= 50

    @JvmStatic
    fun isLengthInRange(text: String?, min: Int, max: Int): Boolean = text != null && text.length in min..max

    /** The code field: its length lies between [min] and [max]. */
    @JvmStatic
    fun isValidCode(text: String?, min: Int, max: Int): Boolean = isLengthInRange(text, min, max)
}
