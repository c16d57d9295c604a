package app.internal

import android.view.Window
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import app.dialog.FlexWindowAction
import app.dialog.LoadingConfig
import app.dialog.WindowKeyboardAdjuster
import app.log.Logger

/**
 * Two-argument callbacks picked by [tag]; 3 applies the IME insets of the keyboard adjuster's
 * window: it lets the window fit the keyboard, or lifts it by the adjuster's offset.
 */
class TaggedLambda2(
    @JvmField val tag: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val insets = p1 as WindowInsetsCompat
        val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val adjuster = target as WindowKeyboardAdjuster
        val window = extra as Window
        val attributes = window.attributes
        // Running offset and revert animations are cancelled before the attributes are changed.
        if (WindowKeyboardAdjuster.shouldAdjustWindow(adjuster, window)) {
            adjuster.offsetAnimator?.run { if (isRunning) cancel() }
            adjuster.revertAnimator?.run { if (isRunning) cancel() }
            // Let the window fit the IME insets again and drop any manual offset.
            if ((attributes.fitInsetsTypes and WindowInsets.Type.ime()) == 0) {
                attributes.fitInsetsTypes = attributes.fitInsetsTypes or WindowInsets.Type.ime()
                attributes.y = 0
                // Reassigning the attributes pushes the edited params to the window.
                window.attributes = attributes
            }
        } else if ((attributes.fitInsetsTypes and WindowInsets.Type.ime()) > 0) {
            // The window stops fitting the IME; with the keyboard up it moves to half the screen.
            attributes.fitInsetsTypes = attributes.fitInsetsTypes and WindowInsets.Type.ime().inv()
            if (visible) {
                attributes.y = LoadingConfig.getScreenHeight(window.context) / 2
            }
            window.attributes = attributes
        }
        Logger.debug(null, "attributes.fitInsetsTypes = ${attributes.fitInsetsTypes} attributes.y = ${attributes.y} visible = $visible")
        // The offset animation starts only when not fitting the IME, the offset is positive, the
        // keyboard is visible and not mid-change, and no offset animation is running.
        val state = adjuster.getWindowState()
        if (!WindowKeyboardAdjuster.shouldAdjustWindow(adjuster, window) && state.mOffset > 0 &&
            visible && !state.mIsSoftInputStatusInChanging &&
            adjuster.offsetAnimator?.isRunning != true
        ) {
            adjuster.withWindow(FlexWindowAction(adjuster, 1))
        }
        return Unit
    }
}
