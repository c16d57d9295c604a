package dialog

import android.app.Activity
import android.app.Dialog
import widget.ViewClickBinder

/** A loading dialog for [activity]: the app's spinner dialog (ViewClickBinder's); the back key closes it when [cancelable]. */
fun createLoadingDialog(activity: Activity, cancelable: Boolean): Dialog = ViewClickBinder.createLoadingDialog(activity, cancelable)
