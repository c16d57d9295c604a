/*
 * Clears SDK preferences, pulled data and stored app messages on logout. A failing SDK clear is
 * only logged, but any later failure silently skips the steps that remain.
 */
package app.home

import app.overlay.Logger2
import app.push.PullManager
import com.galviza.gcd.sdk.util.SdkSpUtil
import com.welnorix.geniex.core.db.AppMessageDbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LogoutTask {

    suspend fun run() {
        try {
            try {
                SdkSpUtil.clear()
            } catch (_: Throwable) {
                Logger2.log("pay", "logout")
            }

            withContext(Dispatchers.IO) {
                PullManager.clearAll()
            }
            AppMessageDbManager.getInstance().deleteAll()
        } catch (_: Throwable) {
            // ignore
        }
    }
}
