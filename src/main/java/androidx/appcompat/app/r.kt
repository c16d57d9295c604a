package androidx.appcompat.app

import android.view.View
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import app.dialog.ViewportState
import app.dialog.WindowKeyboardAdjuster

/**
 * Posted tasks of the dialog keyboard adjuster, picked by [kind]: 7 takes a window-layout change
 * on the adjuster's handler (a half-opened fold stops the keyboard adjustment), 8 records the
 * window height once the viewport's view is laid out.
 */
class r(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            7 -> {
                val info = first as WindowLayoutInfo
                val adjuster = second as WindowKeyboardAdjuster
                adjuster.foldedHalfOpen = info.displayFeatures.any {
                    it is FoldingFeature && it.state == FoldingFeature.State.HALF_OPENED
                }
            }
            8 -> {
                val state = first as ViewportState
                val view = second as View
                state.setMWindowHeight(view.height)
            }
            else -> throw IllegalArgumentException("unknown task kind $kind")
        }
    }
}
