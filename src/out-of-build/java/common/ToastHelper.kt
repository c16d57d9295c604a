package common

import app.support2.ToastUtils2

/** Short toasts from the recharge card: shown through ToastUtils2 (main thread, empty text skipped). */
object ToastHelper {
    @JvmStatic
    fun show(text: CharSequence?) {
        ToastUtils2.ensureInit()
        ToastUtils2.show(text)
    }
}
