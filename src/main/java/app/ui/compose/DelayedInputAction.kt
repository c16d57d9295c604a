package app.ui.compose

import app.ui.dialog.InputDialogHelper

/**
 * Runnables posted to a view, selected by [kind]. 4: the input dialog's field ([target], an
 * InputDialogHelper) shows [value] as its hint; [flag] asks for the field's focus as well.
 */
class DelayedInputAction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val value: Any?,
    @JvmField val flag: Boolean,
) : Runnable {

    override fun run() {
        val helper = target as InputDialogHelper
        val field = helper.editText ?: return
        field.hint = value as CharSequence?
        if (flag) {
            field.requestFocus()
        }
    }
}
