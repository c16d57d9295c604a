/*
 * Runs one of four jobs chosen by taskId, casting target to the type that job needs: committing
 * AppSettings storage, registering a broadcast receiver for LocationReporter, starting up the App,
 * or dimming a FloatingButton. The startup job runs its steps in a fixed order: upgrade SDK init,
 * Constants2 init, auto-start, install tracking, StartupTasks, then binding VsimService. Each step
 * sits in its own try, so one failure does not stop the later ones.
 */
package app.dispatch3

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import app.overlay.DownloadInstallHelper
import app.overlay.Logger2
import androidx.room.p_2
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.transsion.upgradesdk.manager.UpgradeSdkManager
import com.welnorix.geniex.App
import com.welnorix.geniex.VsimService
import com.welnorix.geniex.floating.FloatingButton
import app.location.LocationReporter
import app.util3.AutoStartHelper
import app.support2.AppSettings
import app.support2.Constants2
import app.executor.StartupTasks

/**
 * One Runnable serves several jobs. taskId picks the job and the type that target is cast to, and
 * any id not listed falls to the last branch. A target of the wrong type throws
 * ClassCastException. The jobs the program builds stand in TaskRunnable (AppTaskRunnable.kt).
 */
class TaskRunnableUnreached(
    @JvmField val taskId: Int,
    @JvmField val target: Any?,
) : Runnable {
    override fun run() {
        // Only 2, 3 and 5 have their own jobs. Any other id, such as 0, 1 or 4, takes the
        // FloatingButton branch.
        when (taskId) {
            2 -> (this.target as AppSettings).store.commit()
            3 -> {
                val locationReporter = this.target as LocationReporter
                try {
                    val filter = IntentFilter()
                    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                    filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
                    // Both overloads hand broadcasts to locationReporter.handler, so the receiver
                    // runs on that handler's thread and not the main thread.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // 4 = Context.RECEIVER_NOT_EXPORTED
                        locationReporter.context.registerReceiver(
                            com.transsion.sdk.oneid.b_2(1), filter, null, locationReporter.handler, 4
                        )
                    } else {
                        locationReporter.context.registerReceiver(
                            com.transsion.sdk.oneid.b_2(1), filter, null, locationReporter.handler
                        )
                    }
                } catch (ex: Exception) {
                    // A failed registration is only logged, so run still returns normally and the
                    // reporter gets no updates.
                    Logger2.log(Log.getStackTraceString(ex))
                }
            }

            5 -> {
                val application = this.target as App

                // If upgrade init fails, its inner catch logs it and Constants2 still runs. A
                // throw from Constants2 or the auto-start call skips the rest of this block
                // silently.
                try {
                    try {
                        UpgradeSdkManager.getInstance().init(application, "YOUR_UPGRADE_APP_KEY", false)
                    } catch (ex: Throwable) {
                        Log.e("upgrade", "init", ex)
                    }

                    // For density 2.75 the helper gets 275. toInt truncates, so a density of 2.625
                    // gives 262.
                    val density = application.resources.displayMetrics.density
                    Constants2.init(application, DownloadInstallHelper((density * 100.0f).toInt(), false))
                    AutoStartHelper.setAppAutoStart(application, application.packageName, true)
                } catch (ignored: Throwable) {
                }

                // This block runs even when the block above failed part way.
                try {
                    try {
                        SensorsDataAPI.sharedInstance().trackAppInstall()
                    } catch (ex: Throwable) {
                        Logger2.logThrowable("SA", "track install", ex)
                    }
                    StartupTasks.run(application)
                } catch (ignored: Throwable) {
                }

                // Binding comes last and its failure is swallowed, so in this branch only the cast
                // of target can throw.
                val intent = Intent().setClass(application.applicationContext, VsimService::class.java)
                val serviceConnection: ServiceConnection = p_2(4, application)
                try {
                    application.bindService(intent, serviceConnection, 1)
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
