package app.home3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import app.util3.DeepLinkRouter

/** Links of the app's own pages that the home cards open. */
object AppPagePath {
    object Home {
        /** The app-bundle plans (the asset shop's bundle page). */
        const val HOME_APP = "geniex://app/appBundle"
    }
}

/** Opens a page of the app, or any other link, from a home card. */
object RouteAction {

    fun navAppPages(context: Context, link: String) {
        var current: Context? = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        DeepLinkRouter.openUrl(current as? Activity, link, "home", 0)
    }
}
