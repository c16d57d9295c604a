package app.balance

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.account.RegionResolver
import app.overlay.EventTracker
import app.support.ServerConfig
import app.support.SupportNavigator
import app.support.UserSession
import app.util3.PointExchangeScreens
import app.util3.ShopHeaderHelper

/**
 * Navigation and back actions of the merged group that the app builds, chosen by [routeId]: 1 the
 * recharge rewards, 5 back, 11 the orders (or the login), 13 and 14 the terms pages, 15 the
 * balance privacy page. Routed screens are started from [context], else from the current
 * activity, else from the application with a new task. The other routes stay in
 * RouteActionUnreached.
 */
internal class RouteAction(val context: Context, val routeId: Int) : () -> Any? {
    /**
     * A route that looks up a path throws IllegalArgumentException when SupportNavigator.map has
     * no class for it, so callers must expect that for unregistered paths. The lookup happens
     * before any tracking call, so a missing path records no event.
     */
    override fun invoke(): Any? {
        var current = context
        when (routeId) {
            1 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/balance/recharge/accumulate"]
                if (routeClass != null) {
                    val intent = Intent(app, routeClass)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        // In the else branch, Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from the application context
                        // rather than from an activity. Any Throwable from the start is swallowed,
                        // so the tracking call below still runs after a failed launch.
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    // Tracked under "Balance" only after the recharge-award path was found.
                    EventTracker.trackElementClick("Balance", "recharge_award")
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            5 -> {
                (current as? Activity)?.onBackPressed()
                return Unit
            }
            11 -> {
                // The target depends on login state: logged-in users get the order path, others
                // the login path. The "order" click is tracked in both cases.
                val path = if (UserSession.instance.isLoggedIn) "/gotti/order" else "/account/login"
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap[path]
                if (routeClass != null) {
                    val intent = Intent(app, routeClass)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    EventTracker.trackElementClick("Shop", "order")
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            13 -> {
                val navi = SupportNavigator
                val url = current
                // The boolean is the only difference from route 14, which passes false.
                navi.openTermsOfService(url, true)
                return Unit
            }
            14 -> {
                val navi = SupportNavigator
                val url = current
                navi.openTermsOfService(url, false)
                return Unit
            }
            else -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/shop/web"]
                if (routeClass != null) {
                    val intent = Intent(app, routeClass)
                    val baseUrl = ServerConfig.baseUrl
                    var mcc = UserSession.instance.mcc
                    // An empty session MCC is replaced by the resolved one. The MCC is appended to
                    // baseUrl with no separator. Example: mcc "460" and locale tag "en" give
                    // "${baseUrl}460&lan=en".
                    if (mcc.isEmpty()) mcc = RegionResolver.resolveMcc()
                    val lang = PointExchangeScreens.getLocaleTag()
                    intent.putExtra("url", "${baseUrl}${mcc}&lan=$lang")
                    intent.putExtra("showTitle", false)
                    intent.putExtra("full", true)
                    try {
                        // This route starts only from the given context, with no current-activity
                        // or application fallback. A failed start is swallowed and the route still
                        // returns Unit.
                        current.startActivity(intent)
                    } catch (t: Throwable) {}
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
        }
    }
}
