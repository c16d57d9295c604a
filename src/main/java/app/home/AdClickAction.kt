/*
 * Handles a click on a home advertisement item, with kind choosing the placement. Kind 0 is the
 * pop-up: it first clears HomeAdManager's status. If the ad needs login and no user session is
 * logged in, it opens the login screen. Otherwise, with internet, it posts a from_banner notify
 * event carrying the ad's message content and tracks the click as home_pop; without internet it
 * shows the network status dialog on the current activity. Every other kind posts the same event
 * and tracks home_bar, with no login or network checks.
 */
package app.home

import android.content.Intent
import app.overlay.EventTracker
import app.overlay.NetworkState
import app.support.SupportNavigator
import app.support.UserSession
import app.util3.ActivityStack
import app.util3.NetworkDialogs
import app.util3.NotifyHandler
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.notify.NotifyEvent

class AdClickAction(val item: AdvertiseItem, val kind: Int) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val ad = item
                HomeAdManager.clearStatus()

                if (ad.needLogin && !UserSession.loggedIn) {
                    val ctx = SupportNavigator.app
                    val map = SupportNavigator.map
                    // A missing login route throws here, before the try below, so this exception
                    // reaches the caller instead of being swallowed.
                    val targetClass = map["/account/login"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(ctx, targetClass)

                    var activity = ActivityStack.getInstance().currentActivity()
                    try {
                        if (activity == null) {
                            activity = ActivityStack.getInstance().currentActivity()
                        }
                        if (activity != null) {
                            activity.startActivity(intent)
                        } else {
                            // With no current activity the start goes through the application
                            // context and needs a new task; any exception from either start path
                            // is ignored.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            ctx.startActivity(intent)
                        }
                    } catch (_: Throwable) {}
                } else {
                    val netOk = NetworkState.hasInternet
                    if (netOk) {
                        NotifyHandler.post(NotifyEvent.create("from_banner", ad.msgContent), null)
                        EventTracker.trackBannerClick(ad.id, "home_pop", ad.name)
                    } else {
                        // When offline and no activity is current, the click has no visible effect
                        // beyond the cleared ad status.
                        val activity = ActivityStack.getInstance().currentActivity()
                        if (activity != null) {
                            NetworkDialogs.showNetworkStatus(activity)
                        }
                    }
                }
            }
            else -> {
                val ad = item
                NotifyHandler.post(NotifyEvent.create("from_banner", ad.msgContent), null)
                EventTracker.trackBannerClick(ad.id, "home_bar", ad.name)
            }
        }
    }
}
