package process

import android.app.Application
import android.os.Build
import android.webkit.WebView

/** Set-up for a process of the app other than the main one. */
object WindowAttributesHelper {
    /**
     * WebView refuses to share its data directory between processes, so a secondary process
     * gets a directory of its own, named after the process.
     */
    @JvmStatic
    fun initSubProcess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val name = Application.getProcessName() ?: return
            try {
                WebView.setDataDirectorySuffix(name.substringAfterLast(':'))
            } catch (e: IllegalStateException) {
                // a WebView was already created in this process
            }
        }
    }
}
