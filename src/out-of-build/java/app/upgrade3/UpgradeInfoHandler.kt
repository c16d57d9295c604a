/*
 * Receives the result of an upgrade check from the upgrade SDK. On success it may show the SDK's
 * upgrade dialog, then reports whether a new version exists. On failure it passes the error
 * message on.
 */
package app.upgrade3

import app.core2.DelegatingHolder
import app.balance.RechargeCallback
import app.lambda.AssetAdapter
import android.app.Activity
import com.transsion.upgradesdk.bean.UpgradeInfo
import com.transsion.upgradesdk.manager.UpgradeInfoCallback
import com.transsion.upgradesdk.manager.UpgradeSdkManager

/** Handles the result of an upgrade check: shows the dialog and reports back. */
class UpgradeInfoHandler(
    private val errorCallback: RechargeCallback,
    private val showDialog: Boolean,
    private val activity: Activity,
    private val resultCallback: AssetAdapter,
    private val dialogHandler: (Boolean) -> Unit
) : UpgradeInfoCallback {

    /**
     * On failure resultCallback is not called.
     */
    override fun onRequestFail(error: String) {
        errorCallback.invoke(error)
    }

    override fun onRequestSuccess(upgradeInfo: UpgradeInfo) {
        // With showDialog false, any new version shows the dialog; otherwise the dialog appears
        // only when the server asks for it.
        if (upgradeInfo.isNewVersion &&
            (upgradeInfo.showUpgradeDialog || !showDialog)) {
            UpgradeSdkManager.getInstance().showUpgradeDialog(
                UpgradeSdkManager.DialogParams(
                    activity,
                    !showDialog,
                    DelegatingHolder(4, dialogHandler)
                )
            )
        }
        // This runs whether or not the dialog was shown.
        resultCallback.invoke(upgradeInfo.isNewVersion)
    }
}
