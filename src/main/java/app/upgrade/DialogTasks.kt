package app.upgrade

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import app.balance.DialogClickHandler
import app.internal.TaggedLambda0
import app.util3.RoomBuilders
import com.welnorix.geniex.R
import java.lang.ref.WeakReference

/**
 * The form of the merged runnable that the app builds (the background text measurement stands in
 * DialogTaskUnreached): UpgradeManager's install prompt, shown on the UI thread. "Install" runs
 * [installAction]; "Later" reports the package named by [laterAction] as put off.
 */
class DialogTask(
    @JvmField val owner: UpgradeManager,
    @JvmField val activity: Activity,
    @JvmField val title: String?,
    @JvmField val message: String?,
    @JvmField val installAction: TaggedLambda0?,
    @JvmField val laterAction: String?
) : Runnable {

    override fun run() {
        val upgradeManager = owner
        val host = activity
        val dialogTitle = title
        val dialogMessage = message
        val install = installAction
        val later = laterAction
        val storeBuilder = RoomBuilders.createStore(host)
        storeBuilder.setTitle(dialogTitle)
        // A null or empty message falls back to the default confirmation text.
        val text: String? = if (TextUtils.isEmpty(dialogMessage)) {
            host.getString(R.string.install_comform_message)
        } else {
            dialogMessage
        }
        storeBuilder.setMessage(text)
        storeBuilder.setNegativeButton(R.string.upgrade_dialog_install, DialogClickHandler(4, install!!))
        storeBuilder.setPositiveButton(R.string.upgrade_dialog_later, DialogClickHandler(5, later!!))
        val dialog = storeBuilder.createAndShowDialog()
        // Held weakly so the manager never keeps a dismissed dialog or its activity alive;
        // runCallback reads it to avoid stacking a second dialog.
        upgradeManager.dialogRef = WeakReference<Dialog>(dialog)
    }
}
