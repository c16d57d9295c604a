package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import workmanager.createLoadingDialog

/** The wallet sheets' loading dialog: the app's standard one (UiUtils.createLoadingDialog). */
object BahtFlow {
    @JvmStatic
    fun createLoadingDialog(activity: Activity): AlertDialog = activity.createLoadingDialog()
}
