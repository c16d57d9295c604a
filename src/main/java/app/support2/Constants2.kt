package app.support2

import android.app.Application
import app.overlay.DownloadInstallHelper

/** The app's start-up setup of its toasts (TaskRunnable job 5). */
object Constants2 {
    /** Binds the toasts to [application] and gives them [style] (their view, gravity and offsets). */
    @JvmStatic
    fun init(application: Application, style: DownloadInstallHelper) = ToastUtils2.init(application, style)
}
