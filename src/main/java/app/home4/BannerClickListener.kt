/*
 * Handles a click on a banner built from an AdvertiseItem and its position. Each click takes one
 * of two paths. If the item needs login and UserSession reports no logged-in user, it looks up the
 * login screen class in SupportNavigator's route map and starts it. It starts that screen from the
 * view's context, then from the tracked current activity, and finally from the application.
 * Otherwise it sends a banner NotifyEvent through NotifyHandler and records the click with
 * EventTracker.
 */
package app.home4

import android.content.Context
import android.content.Intent
import android.view.View
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.notify.NotifyEvent
import app.overlay.EventTracker
import app.util3.ActivityTracker
import app.util3.NotifyHandler
import app.support.SupportNavigator
import app.support.UserSession

/**
 * Holds the clicked item and its position. The position picks a when branch, but every branch,
 * including else, runs the same steps.
 */
internal class BannerClickListener(private val item: AdvertiseItem, private val index: Int) :
    View.OnClickListener {
    /**
     * Each click either opens login or sends the banner event, never both.
     */
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // Both conditions must hold to redirect. An item with needLogin false goes
                // straight to the event path even when nobody is logged in.
                if (item.needLogin && !UserSession.instance.loggedIn) {
                    val app = SupportNavigator.app
                    // This lookup and its IllegalArgumentException sit outside the try below. A
                    // missing "/account/login" route is therefore not swallowed and propagates out
                    // of onClick.
                    val target = SupportNavigator.map["/account/login"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)

                    // Starting from the view's own context keeps the login screen in the task of
                    // the activity that hosts the view.
                    var context: Context? = v.context
                    try {
                        // If the view has no context, fall back to the activity that
                        // ActivityTracker reports as current.
                        if (context == null) context = ActivityTracker.getInstance().currentActivity()

                        if (context == null) {
                            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started
                            // from the application context rather than from an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (e: Throwable) {
                        // Opening the login screen is best effort; failures are ignored.
                    }
                } else {
                    // The event is created from "from_banner" and the item's msgContent. toType is
                    // set to 4 before it is sent, and null is passed as send's second argument.
                    NotifyHandler.send(
                        NotifyEvent.create("from_banner", item.msgContent).apply { toType = 4 },
                        null
                    )
                    // Tracking happens only on this path, after the event is sent, so a login
                    // redirect records nothing. The click is logged with the item id, the fixed
                    // "integral_mall_ads" label and the item name.
                    EventTracker.INSTANCE.trackBannerClick(
                        item.id,
                        "integral_mall_ads",
                        item.name
                    )
                }
                return
            }

            1 -> {
                // Same login gate, route lookup and context fallback as index 0.
                if (item.needLogin && !UserSession.instance.loggedIn) {
                    val app = SupportNavigator.app
                    val target = SupportNavigator.map["/account/login"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)

                    var context: Context? = v.context
                    try {
                        if (context == null) context = ActivityTracker.getInstance().currentActivity()

                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (e: Throwable) {
                        // Opening the login screen is best effort; failures are ignored.
                    }
                } else {
                    // Same event dispatch and tracking as index 0.
                    NotifyHandler.send(
                        NotifyEvent.create("from_banner", item.msgContent).apply { toType = 4 },
                        null
                    )
                    EventTracker.INSTANCE.trackBannerClick(
                        item.id,
                        "integral_mall_ads",
                        item.name
                    )
                }
                return
            }

            2 -> {
                // Same login gate, route lookup and context fallback as index 0.
                if (item.needLogin && !UserSession.instance.loggedIn) {
                    val app = SupportNavigator.app
                    val target = SupportNavigator.map["/account/login"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)

                    var context: Context? = v.context
                    try {
                        if (context == null) context = ActivityTracker.getInstance().currentActivity()

                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (e: Throwable) {
                        // Opening the login screen is best effort; failures are ignored.
                    }
                } else {
                    // Same event dispatch and tracking as index 0.
                    NotifyHandler.send(
                        NotifyEvent.create("from_banner", item.msgContent).apply { toType = 4 },
                        null
                    )
                    EventTracker.INSTANCE.trackBannerClick(
                        item.id,
                        "integral_mall_ads",
                        item.name
                    )
                }
                return
            }

            3 -> {
                // Same login gate, route lookup and context fallback as index 0.
                if (item.needLogin && !UserSession.instance.loggedIn) {
                    val app = SupportNavigator.app
                    val target = SupportNavigator.map["/account/login"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)

                    var context: Context? = v.context
                    try {
                        if (context == null) context = ActivityTracker.getInstance().currentActivity()

                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (e: Throwable) {
                        // Opening the login screen is best effort; failures are ignored.
                    }
                } else {
                    // Same event dispatch and tracking as index 0.
                    NotifyHandler.send(
                        NotifyEvent.create("from_banner", item.msgContent).apply { toType = 4 },
                        null
                    )
                    EventTracker.INSTANCE.trackBannerClick(
                        item.id,
                        "integral_mall_ads",
                        item.name
                    )
                }
                return
            }

            else -> {
                // Any index outside 0 to 3, for example 7 or -1, lands here and behaves exactly
                // like index 0.
                if (item.needLogin && !UserSession.instance.loggedIn) {
                    val app = SupportNavigator.app
                    val target = SupportNavigator.map["/account/login"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)

                    var context: Context? = v.context
                    try {
                        if (context == null) context = ActivityTracker.getInstance().currentActivity()

                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (e: Throwable) {
                        // Opening the login screen is best effort; failures are ignored.
                    }
                } else {
                    // Same event dispatch and tracking as index 0.
                    NotifyHandler.send(
                        NotifyEvent.create("from_banner", item.msgContent).apply { toType = 4 },
                        null
                    )
                    EventTracker.INSTANCE.trackBannerClick(
                        item.id,
                        "integral_mall_ads",
                        item.name
                    )
                }
                return
            }
        }
    }
}
