package app.upgrade4

import android.app.Activity
import app.util3.DeepLinkRouter
import app.util3.getPackageVersionCode

/**
 * Opens this app's page in the store to install the update: the device's own store
 * (com.galviza.store) when it is there, else Google Play.
 */
fun openUpgrade(activity: Activity) {
    val hasLocalStore = activity.packageManager.getPackageVersionCode("com.galviza.store", true) > 0
    DeepLinkRouter.openMarket(activity, activity.packageName, hasLocalStore)
}
