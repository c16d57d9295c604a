package app.task

import android.content.Context
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import app.ui.dialog.InputDialogHelper

/**
 * A layout listener of the dialogs, picked by [kind]. Kind 1, the input dialog's: once its edit
 * text is laid out and shown, the edit text takes the focus and the soft keyboard comes up; the
 * listener then removes itself (the dialog's dismiss removes it too while it is still attached).
 */
class KeyboardLayoutListener(private val kind: Int, private val target: Any?) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            1 -> {
                val helper = target as InputDialogHelper
                val editText = helper.editText ?: return
                if (!editText.isShown) return
                editText.requestFocus()
                val manager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                editText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (helper.globalLayoutListener === this) helper.globalLayoutListener = null
            }
            else -> error("app.task.KeyboardLayoutListener: kind $kind is not built by the app")
        }
    }
}
