package app.dialog

import androidx.appcompat.app.r
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo

/**
 * The window-layout listener of a [WindowKeyboardAdjuster] (the only kind the program builds,
 * kind 0): each layout change is handled later on the adjuster's handler, not on the calling
 * thread.
 */
class DispatchConsumer(val kind: Int, val target: Any) : Consumer<WindowLayoutInfo> {

    override fun accept(value: WindowLayoutInfo) {
        val adjuster = target as WindowKeyboardAdjuster
        adjuster.handler.post(r(7, value, adjuster))
    }
}
