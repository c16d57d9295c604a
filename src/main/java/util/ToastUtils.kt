package util

/** Same toasts as ToastHelper. */
object ToastUtils {
    @JvmStatic
    fun show(text: CharSequence?) = ToastHelper.show(text)
}
