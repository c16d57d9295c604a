package connect

import android.content.Context
import android.content.Intent
import app.account.AppConfig
import app.support.SupportNavigator

/** Free-data mode: the user holds no data plan (asset type "none"), so only the offer's free time connects. */
object FreeDataPolicy {

    fun isFreeDataMode(): Boolean = AppConfig.getAssetType() == "none"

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
