package util

import android.content.Context
import widget.createAlertDialog

/** A loading dialog (a spinner with "Loading…", see widget.createAlertDialog). */
class LoadingDialog(context: Context) {
    private val dialog = createAlertDialog(context)

    fun dismiss() = dialog.dismiss()
}
