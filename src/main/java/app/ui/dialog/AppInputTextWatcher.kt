package app.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import java.lang.ref.WeakReference

/**
 * The OS input dialog's text watcher, the mode the app builds (mode 0 of InputTextWatcherUnreached): it holds the
 * dialog helper weakly; the int argument is ignored.
 */
class InputTextWatcher(inputDialogHelper: InputDialogHelper, @Suppress("UNUSED_PARAMETER") i: Int) : TextWatcher {

    private val target = WeakReference(inputDialogHelper)

    override fun afterTextChanged(editable: Editable) {
        val inputDialogHelper = target.get() ?: return
        // Empty text disables the confirm button and any text enables it.
        // InputDialogHelper.getNeedEmptyUnable always returns true.
        if (inputDialogHelper.confirmButton != null && inputDialogHelper.needEmptyUnable) {
            inputDialogHelper.confirmButton.isEnabled = editable.toString().length > 0
        }
        // Runs on every edit, not only when the text becomes non-empty.
        inputDialogHelper.getmOSMaterialEditText()?.a("")
    }

    // Neither mode reacts before or during a change. Only afterTextChanged does work.
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
