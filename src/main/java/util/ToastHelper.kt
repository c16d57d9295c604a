package util

import android.widget.Toast
import androidx.annotation.StringRes

/** Short toasts on the application context. */
object ToastHelper {
    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        Toast.makeText(ActivityStack.getInstance(), text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(@StringRes resId: Int) = show(ActivityStack.getInstance().getText(resId))

    @JvmStatic
    fun showToast(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showText(text: CharSequence?) = show(text)
}
