package permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.R
import widgets.DialogBuilder

/**
 * Asks the user to turn a permission on in the app's system settings, for a permission that was
 * denied for good (the system no longer shows its own request).
 */
class PermissionPrompt private constructor() {

    /** True while the prompt is on screen. */
    val visible = mutableStateOf(false)

    /** The permission the prompt is about. */
    var permission: String = ""

    /** 0 while no prompt is open, 1 while one is. */
    fun state(): Int = if (visible.value) 1 else 0

    /**
     * Shows the prompt over the current activity. Its settings button opens the app's details
     * page for a result under requestCode; closing the prompt either way makes state() 0 again.
     */
    fun show(requestCode: Int) {
        val activity = ShopHeaderHelper.currentActivity() ?: return
        visible.value = true
        DialogBuilder(activity)
            .setMessage(R.string.open_settings_tip)
            .setNegativeButton(R.string.action_cancel, null)
            .setPositiveButton(R.string.action_settings) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.packageName, null))
                activity.startActivityForResult(intent, requestCode)
            }
            .setOnDismissListener { visible.value = false }
            .show()
    }

    companion object {
        @JvmStatic
        val instance = PermissionPrompt()
    }
}
