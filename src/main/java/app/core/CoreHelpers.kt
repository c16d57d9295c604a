package app.core

import android.app.Activity
import android.content.Context
import app.support.UserSession
import app.util3.DeepLinkRouter
import widgets.DialogBuilder

/** A builder of the app's confirmation dialog. */
fun createDialogBuilder(context: Context): DialogBuilder = DialogBuilder(context)

/** Opens an app link ("geniex://app/...") in its screen, or any other link where it is handled. */
object SchemeLauncher {
    @JvmStatic
    fun open(activity: Activity?, url: String, from: String?, fromPage: Int): Boolean =
        DeepLinkRouter.openUrl(activity, url, from, fromPage)
}

/** Whether a user is logged in, as the session tells. */
object AccountManager {
    @JvmStatic
    val isLogged: Boolean
        get() = UserSession.isLoggedIn()
}
