package app.push

import androidx.appcompat.app.AppCompatActivity
import app.balance.RechargeCallback
import app.lambda.UpgradeResultCallback
import app.overlay.Logger2
import app.upgrade.ui.UpgradeState
import app.upgrade.ui.UpgradeViewModel
import app.upgradesdk.UpgradeTaskCallback
import app.util3.getPackageVersionCode
import com.transsion.upgradesdk.manager.UpgradeSdkManager
import com.welnorix.geniex.R
import workmanager.UiUtils

// The upgrade check that R8 had placed beside the helper-window pushes (PushUpgradeCoroutine.kt);
// nothing calls it (the app's upgrade check is com.welnorix.upgrade.UpgradeViewModel.checkUpgrade).

internal suspend fun AppCompatActivity.pushUpgrade(
    force: Boolean,
    callback: (Int) -> Unit,
    from: Int,
    viewModel: UpgradeViewModel,
) {
    // Forced checks run without a loading dialog and skip onNoUpgrade.
    val dialog = if (force) null else UiUtils.createLoadingDialog(
        this,
        getString(R.string.upgrade_loading_msg),
    ).apply {
        show()
    }

    // Newer store versions are checked through the upgrade SDK
    if (this.packageManager.getPackageVersionCode("com.galviza.store", true) >= 7106000) {
        // The dialog is handed to these callbacks; the finally below covers only the fallback
        // branch.
        val rightsCallbackUs = RechargeCallback(dialog, force, 2)
        val optCallback = UpgradeResultCallback(dialog, viewModel, force)
        val saveOrigin = UpgradeTaskCallback(rightsCallbackUs, force, this, optCallback, callback)
        UpgradeSdkManager.getInstance().checkUpgradeTask(saveOrigin)
    } else {
        try {
            val parsed = UpgradeState.fetchVersion(packageName, from)
            if (parsed == null) {
                if (!force) {
                    viewModel.onNoUpgrade()
                }
            } else {
                viewModel.handleVersion(this, parsed, force, callback)
            }
        } catch (e: Exception) {
            if (!force) {
                viewModel.onNoUpgrade()
            }
            Logger2.logThrowable("upgrade", "check upgrade", e)
        } finally {
            // The activity's window is gone once it is destroyed, so dismissing is skipped then.
            if (!isDestroyed) {
                dialog?.dismiss()
            }
        }
    }
}
