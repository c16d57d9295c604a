package app.internal

import android.view.Window
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter
import androidx.window.layout.WindowInfoTracker
import app.dialog.ViewportState
import app.dialog.WindowKeyboardAdjuster

/**
 * Zero-argument producers of the dialog keyboard adjuster, picked by [tag]: 10 builds the
 * viewport state of the adjuster's window, 11 the window-layout tracker of a
 * window's context, in its listener form.
 */
class TaggedLambda0(
    @JvmField val tag: Int,
    @JvmField val target: Any?,
) : () -> Any? {

    override fun invoke(): Any? = when (tag) {
        10 -> {
            // The window is held weakly; a collected window gives a state without a view.
            val window = (target as WindowKeyboardAdjuster).windowRef.get()
            ViewportState(window?.decorView)
        }
        else -> WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate((target as Window).context))
    }
}
