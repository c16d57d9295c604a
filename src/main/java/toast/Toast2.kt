package toast

import android.content.Context
import util.ActivityStack
import util.ToastHelper

/** Short toasts on the application context; ensureInit binds the context on first use. */
object Toast2 {
    lateinit var context: Context

    fun ensureInit() {
        if (!::context.isInitialized) {
            context = ActivityStack.context()
        }
    }

    fun show(text: CharSequence?) {
        ensureInit()
        ToastHelper.show(text)
    }
}
