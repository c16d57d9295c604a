package connect

import android.content.Context
import android.content.Intent
import app.account.FreeDataConfigHolder
import app.support.SupportNavigator

/** Free-data mode: the user has a free-data offer (a loaded free-data config). */
object FreeDataPolicy {

    fun isFreeDataMode(): Boolean = !FreeDataConfigHolder.freeDataConfig?.list.isNullOrEmpty()

    /** Opens the page where coins buy free data time. */
    fun openFreeData(context: Context) {
        val target = SupportNavigator.map["/Advertise/rfh"] ?: throw IllegalArgumentException("path not found")
        val intent = Intent(context, target)
        try {
            context.startActivity(intent)
        } catch (e: Throwable) {
        }
    }
}
