package sdk

import app.dispatch3.TaskRunnable
import com.welnorix.geniex.App
import sdkconfig.SdkConfig

/**
 * Sets up the app's SDKs off the main thread at start: the upgrade and download SDKs, auto-start,
 * the install event, the startup tasks and the binding of VsimService (TaskRunnable job 5), then
 * the first query of the vSIM state.
 */
object SdkLauncher {
    @JvmStatic
    fun start(app: App, config: SdkConfig) {
        if (!app.isMainProcess) return
        Thread({
            TaskRunnable(5, app).run()
            app.launchBackgroundTask()
        }, config.options.threadName).start()
    }
}
