package app.router

import android.app.Activity
import android.view.ViewGroup
import com.welnorix.commonui.widget.HighlightArea

/**
 * Actions without arguments that the screens build with a [kind] and the value they act on:
 * 13 closes the account-deletion screen (an Activity) once the account is deleted; 23 takes the
 * coins tab's sign-in highlight (a [HighlightArea] on the decor view) away when the sign-in dialog
 * closes.
 */
class ActionDispatcher(@JvmField val kind: Int, @JvmField val captured: Any?) : () -> Unit {

    override fun invoke() {
        when (kind) {
            13 -> (captured as Activity).finish()
            23 -> {
                // The highlight may be missing when the dialog was built without a context.
                val area = captured as HighlightArea? ?: return
                area.anim.cancel()
                (area.parent as ViewGroup?)?.removeView(area)
            }
            else -> throw IllegalArgumentException("ActionDispatcher kind $kind")
        }
    }
}
