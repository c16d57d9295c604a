package app.router

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.focus.FocusRequester
import com.welnorix.commonui.widget.HighlightArea

/**
 * Actions without arguments that the screens build with a [kind] and the value they act on:
 * 13 closes the account-deletion screen (an Activity) once the account is deleted; 17 focuses the
 * pay-password field (its FocusRequester) when its boxes are tapped; 23 takes the
 * coins tab's sign-in highlight (a [HighlightArea] on the decor view) away when the sign-in dialog
 * closes.
 */
class ActionDispatcher(@JvmField val kind: Int, @JvmField val captured: Any?) : () -> Unit {

    override fun invoke() {
        when (kind) {
            13 -> (captured as Activity).finish()
            // A tap on the pay-password boxes focuses their hidden text field.
            17 -> (captured as FocusRequester).requestFocus()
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
