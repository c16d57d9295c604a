package app.dispatch3

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.util.Log
import app.overlay.DownloadInstallHelper
import app.overlay.Logger2
import androidx.room.p_2
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.transsion.upgradesdk.manager.UpgradeSdkManager
import com.welnorix.geniex.App
import com.welnorix.geniex.VsimService
import com.welnorix.geniex.floating.FloatingButton
import app.util3.AutoStartHelper
import app.support2.Constants2
import app.executor.StartupTasks

/**
 * The jobs of this merged Runnable that the program builds, picked by taskId (the others stand in
 * TaskRunnableUnreached): 5 sets up the SDKs at start and binds the vSIM service; any other id
 * dims the floating button. A target of the wrong type throws ClassCastException.
 */
class TaskRunnable(
    @JvmField val taskId: Int,
    @JvmField val target: Any?,
) : Runnable {
    override fun run() {
        when (taskId) {
            5 -> {
                val application = this.target as App

                // Each setup step has its own try, so one failing SDK does not stop the steps
                // after it.
                try {
                    try {
                        UpgradeSdkManager.getInstance().init(application, "YOUR_UPGRADE_APP_KEY", false)
                    } catch (ex: Throwable) {
                        Log.e("upgrade", "init", ex)
                    }

                    val density = application.resources.displayMetrics.density
                    // The density is scaled by 100 and truncated, so a density of 2.75 gives 275.
                    Constants2.init(application, DownloadInstallHelper((density * 100.0f).toInt(), false))
                    AutoStartHelper.setAppAutoStart(application, application.packageName, true)
                } catch (ignored: Throwable) {
                }

                try {
                    try {
                        SensorsDataAPI.sharedInstance().trackAppInstall()
                    } catch (ex: Throwable) {
                        Logger2.logThrowable("SA", "track install", ex)
                    }
                    StartupTasks.run(application)
                } catch (ignored: Throwable) {
                }

                val intent = Intent().setClass(application.applicationContext, VsimService::class.java)
                val serviceConnection: ServiceConnection = p_2(4, application)
                try {
                    application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
                } catch (ignored: Throwable) {
                }
            }

            else -> {
                val floatingButton = this.target as FloatingButton
                floatingButton.alpha = 0.5f
            }
        }
    }
}
