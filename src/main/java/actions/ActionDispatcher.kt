package actions

import android.content.Context
import android.view.View
import android.view.WindowManager

/**
 * The floating views' lazy window managers, by [kind]: 7 the floating ball's, 8 the floating
 * button's; [target] is the view whose context provides it. 9: the floating button's tap, which
 * shows the floating ball (the panel) of the service that [target] belongs to.
 */
class ActionDispatcher(private val kind: Int, private val target: View) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        7, 8 -> target.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        9 -> (target.context as com.welnorix.geniex.floating.FloatingWindowService).run {
            ensureFloatingBall()
            floatingBall?.show()
        }
        else -> throw IllegalArgumentException("ActionDispatcher kind $kind")
    }
}
