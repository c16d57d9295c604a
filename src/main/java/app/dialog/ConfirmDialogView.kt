package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.CheckBox
import com.welnorix.geniex.R

/**
 * Dual-SIM notice before a connect: the user picks the SIM slot (0 or 1) that keeps its data and
 * may tick "do not show again". Each pick is reported through onSelect; the confirm button reports
 * the slot and the tick state through onPositive.
 */
class ConfirmDialogView(
    context: Context,
    count: Int,
    private val onSelect: (Int) -> Unit,
    private val onPositive: (Int, Boolean) -> Unit,
) {
    private var selected = if (count == 1) 1 else 0

    private val remindBox = CheckBox(context).apply {
        setText(R.string.do_not_show_again)
    }

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(R.string.connecting_confirm_title)
        .setSingleChoiceItems(arrayOf("SIM 1", "SIM 2"), selected) { _, which ->
            selected = which
            onSelect(which)
        }
        .setView(remindBox)
        .setPositiveButton(R.string.action_none) { _, _ -> onPositive(selected, remindBox.isChecked) }
        .setCancelable(false)
        .create()

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
