package app.insets

import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import app.dialog.ViewportState

/**
 * Marks the viewport's soft input as changing while an IME animation runs (kind 1: the dialog
 * keyboard adjuster), so the insets listener leaves the window where it is until it ends.
 */
class InsetsAnimationCallback(
    val kind: Int,
    val state: ViewportState,
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {

    private fun isIme(animation: WindowInsetsAnimationCompat): Boolean =
        animation.typeMask and WindowInsetsCompat.Type.ime() != 0

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        if (isIme(animation)) {
            state.softInputChanging = true
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat = insets

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        if (isIme(animation)) {
            state.softInputChanging = false
        }
    }
}
