package app.util4

import android.app.Activity
import app.upgrade.dialog.UpgradeDialogFragment
import app.upgrade.dialog.UpgradeSheetFragment
import com.transsion.upgradesdk.manager.UpgradeDialogCallback
import java.lang.ref.WeakReference

/**
 * State of the upgrade prompt: the dialog or sheet on screen and the activity that shows it, the
 * caller's dialog callback, and whether the app is in the foreground (counted by
 * AnalyticsActivityCallbacks in mode 1).
 */
class UpgradeManager {
    @JvmField
    var enabled = false

    @JvmField
    var debugLogEnabled = false

    /** Told which button of the upgrade dialog was pressed (1 update, 2 exit, 3 later, 5 back). */
    @JvmField
    var callback: UpgradeDialogCallback? = null

    @JvmField
    var activeActivityCount = 0

    @JvmField
    var isForeground = false

    @JvmField
    var activityRef: WeakReference<Activity>? = null

    @JvmField
    var dialogFragment: UpgradeDialogFragment? = null

    @JvmField
    var sheetFragment: UpgradeSheetFragment? = null

    val debugEnabled: Boolean get() = debugLogEnabled

    val dialogCallback: UpgradeDialogCallback? get() = callback

    /** Hands out the one manager, as getInstance() and instance(). */
    object Holder {
        @get:JvmName("currentInstance")
        val instance: UpgradeManager get() = getInstance()

        fun getInstance(): UpgradeManager = UpgradeManager.getInstance()

        fun instance(): UpgradeManager = getInstance()
    }

    companion object {
        @JvmField
        @Volatile
        var instance: UpgradeManager? = null

        @JvmField
        val holder = Holder

        @JvmField
        val provider = Holder

        /** The one manager, created enabled on first use. */
        @JvmStatic
        fun getInstance(): UpgradeManager {
            instance?.let { return it }
            synchronized(this) {
                return instance ?: UpgradeManager().also {
                    it.enabled = true
                    instance = it
                }
            }
        }
    }
}
