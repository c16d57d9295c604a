package app.ui

import android.content.DialogInterface

/** Positive button of a confirm dialog: runs [action] on the [item] the dialog was opened for. */
class ItemConfirmListener<T>(
    private val action: (T) -> Unit,
    private val item: T,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action(item)
    }
}
