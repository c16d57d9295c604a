package util

/** Same toasts as ToastHelper. */
object ToastUtil {
    @JvmStatic
    fun show(text: CharSequence?) = ToastHelper.show(text)
}
