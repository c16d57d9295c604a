package app.assets

import android.os.Process
import app.util4.UpgradeManager
import kotlin.system.exitProcess

/**
 * Posted 300 ms after a forced upgrade is refused: closes the upgrade window ([kind] 1: the
 * dialog, 2: the bottom sheet) and ends the app, which may not run without the update.
 */
class DelayedTask(private val kind: Int) : Runnable {
    override fun run() {
        val holder = UpgradeManager.holder.instance
        when (kind) {
            1 -> holder.dialogFragment?.dismissAllowingStateLoss()
            else -> holder.sheetFragment?.dismissAllowingStateLoss()
        }
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }
}
