package androidx.gridlayout.widget

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import app.support2.ToastUtils2
import tips.TipsViewFactory

/**
 * A toast's parameters under their R8 name, as the watch-ad flow builds its reward toast
 * (app.balance.MultiStepSuspendLambda kind 12): [kind] the toast's kind ("custom": the toast shows
 * the view of its look), [viewFactory] its look, the view factory of that view.
 */
class h_2 {
    @JvmField
    var kind: CharSequence? = null

    @JvmField
    var viewFactory: Any? = null
}

/**
 * Shows [message] as a short toast in the middle of the screen with the view of its look; a
 * message without a view factory throws (the caller swallows it).
 */
fun ToastUtils2.post(message: h_2) {
    val look = message.viewFactory as TipsViewFactory
    val context = app
    val showToast = {
        @Suppress("DEPRECATION")
        Toast(context).apply {
            view = look.createView(context)
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }
    if (Looper.myLooper() == Looper.getMainLooper()) {
        showToast()
    } else {
        Handler(Looper.getMainLooper()).post(showToast)
    }
}
