/*
 * Handles key events for a dialog in one of three modes chosen by type, and target holds whatever
 * that mode needs. In mode 0, target is a callback that runs when the back key is released, and
 * every key is consumed. In mode 1 and in any other mode, target is the upgrade dialog or the
 * upgrade sheet. Pressing back records a tracking event and notifies the upgrade manager's dialog
 * callback, with code 5 for a forced update and 4 otherwise. The key is then left unconsumed.
 */
package app.host

import app.util3.ClickableModifier
import android.content.DialogInterface
import android.os.Handler
import android.view.KeyEvent
import app.assets.DelayedTask
import app.upgrade.dialog.UpgradeDialogFragment
import app.upgrade.dialog.UpgradeSheetFragment
import app.util4.UpgradeManager
import app.tracking.TrackingSource

/**
 * The constructor parameters are not properties, so init copies them into the private fields.
 */
class KeyExitListener(type: Int, target: Any) : DialogInterface.OnKeyListener {
    private val type: Int
    private val target: Any
    override fun onKey(di: DialogInterface, i: Int, event: KeyEvent?): Boolean {
        val upgradeHolder = UpgradeManager.holder
        // 0: plain back handler, 1: upgrade dialog, else: upgrade bottom sheet
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onBack = target as Function1<DialogInterface?, Unit>
                // Only the release of back runs the callback, so one press calls it once; the null
                // check covers calls made without a KeyEvent.
                if (i == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                    onBack(di)
                }
                // true is returned for every key, back or not, so the dialog's own key handling
                // never runs in this mode.
                return true
            }
            1 -> {
                val dialog = target as UpgradeDialogFragment
                val isManualCheck = dialog.isManualCheck
                // The code acts only on ACTION_DOWN, so the ACTION_UP of the same press does
                // nothing here.
                if (i == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_DOWN) {
                    if (dialog.upgradeData.isForceUpdate()) {
                        // force
                        ClickableModifier.track(
                            dialog.trackSource,
                            isManualCheck.value,
                            "back_exit",
                            TrackingSource.DEFAULT
                        )
                        val callback = upgradeHolder.instance.dialogCallback
                        if (callback != null) {
                            callback.onDialogClick(5)
                        }
                        // After the callback, DelayedTask(1) runs 300 ms later on a Handler bound
                        // to the calling thread's Looper.
                        Handler().postDelayed(DelayedTask(1), 300)
                    } else {
                        // not force
                        ClickableModifier.track(
                            dialog.trackSource,
                            isManualCheck.value,
                            "back",
                            TrackingSource.DEFAULT
                        )
                        val callback = upgradeHolder.instance.dialogCallback
                        if (callback != null) {
                            callback.onDialogClick(4)
                        }
                    }
                }
                // Returning false lets the dialog go on to apply its default handling to the key
                // after the tracking and callback work.
                return false
            }
            else -> {
                val sheet = target as UpgradeSheetFragment
                val isManualCheck = sheet.isManualCheck
                // Same flow as mode 1 but reading the sheet's fields; only the delayed task's
                // argument differs, 2 instead of 1.
                if (i == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_DOWN) {
                    if (sheet.upgradeData.isForceUpdate()) {
                        ClickableModifier.track(
                            sheet.trackSource,
                            isManualCheck.value,
                            "back_exit",
                            TrackingSource.DEFAULT
                        )
                        val callback = upgradeHolder.instance.dialogCallback
                        if (callback != null) {
                            callback.onDialogClick(5)
                        }
                        Handler().postDelayed(DelayedTask(2), 300)
                    } else {
                        ClickableModifier.track(
                            sheet.trackSource,
                            isManualCheck.value,
                            "back",
                            TrackingSource.DEFAULT
                        )
                        val callback = upgradeHolder.instance.dialogCallback
                        if (callback != null) {
                            callback.onDialogClick(4)
                        }
                    }
                }
                return false
            }
        }
    }

    init {
        this.type = type
        this.target = target
    }
}
