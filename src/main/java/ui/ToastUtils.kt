package ui

/** Same toasts as util.ToastHelper. */
object ToastUtils {
    @JvmStatic
    fun show(text: CharSequence?) = util.ToastHelper.show(text)
}
