package app.lambda

import android.app.Application
import util.ToastHelper

/** Toasts on the application context; init() binds it before the first use. */
object ToastUtils {
    lateinit var app: Application
        private set

    @JvmStatic
    fun init() {
        if (!::app.isInitialized) app = util.ActivityStack.getInstance()
    }

    @JvmStatic
    fun show(text: CharSequence?) = ToastHelper.show(text)
}
