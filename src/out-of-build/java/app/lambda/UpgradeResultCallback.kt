package app.lambda

import android.app.Dialog
import app.overlay.Logger2
import app.upgrade.ui.UpgradeViewModel

/**
 * The result of an upgrade check through the upgrade SDK: the loading [dialog] (none for a forced
 * check) is dismissed, and a check the user asked for that finds no new version tells
 * [viewModel] so ("already the latest version"). A forced check stays silent, as in the
 * fallback check of pushUpgrade.
 */
class UpgradeResultCallback(
    private val dialog: Dialog?,
    private val viewModel: UpgradeViewModel,
    private val force: Boolean,
) : (Boolean) -> Unit {

    override fun invoke(isNewVersion: Boolean) {
        Logger2.logTagged("upgrade", "onRequestSuccess: new version $isNewVersion")
        dialog?.dismiss()
        if (!isNewVersion && !force) {
            viewModel.onNoUpgrade()
        }
    }
}
