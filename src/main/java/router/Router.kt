package router

import android.app.Activity
import android.content.Context
import app.support.SupportNavigator
import app.util3.DeepLinkRouter
import com.welnorix.geniex.App

/** The route table and deep-link opening, as SupportNavigator and DeepLinkRouter hold them. */
object Router {
    @JvmStatic
    val app: App get() = SupportNavigator.app

    /** Route path to screen class, e.g. "/account/password/change". */
    @JvmStatic
    val map: Map<String, Class<*>> get() = SupportNavigator.map

    /** Opens a geniex:// link (or any other URL) from the given screen; false when nothing opened. */
    @JvmStatic
    fun open(context: Context, url: String, from: String?, fromPage: Int): Boolean =
        DeepLinkRouter.openUrl(context as? Activity, url, from, fromPage)
}
