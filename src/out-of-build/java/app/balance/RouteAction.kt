/*
 * Maps an integer route id to one UI action and runs it when the object is invoked as a function.
 * The action is a back press, an online check, a tab switch, a terms or support page, or starting
 * a screen whose Class is looked up by path in SupportNavigator.map. Most routed branches share
 * one shape: look up the path, build an Intent against SupportNavigator.app, start it inside a try
 * that drops any Throwable, optionally log an analytics event, and return Unit. A path missing
 * from the map throws IllegalArgumentException before any intent is built or any event is logged.
 * The class holds no state beyond its two constructor values and reads everything else from shared
 * singletons such as SupportNavigator, UserSession, ServerConfig and ShopHeaderHelper, so repeated
 * invocations are independent.
 */
package app.balance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.account.RegionResolver
import app.asset.IntentFactory
import app.home.HomeAdManager
import app.overlay.EventTracker
import app.support.ServerConfig
import app.support.SupportNavigator
import app.support.UserSession
import accumulate.ui.AccumulateUi
import app.util3.NetworkDialogs
import app.util3.PointExchangeScreens
import app.util3.ShopHeaderHelper
import activity.compat.CompatActivity
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.core.BaseActivity
import app.api.UrlEndpoint
import app.analytics.ActivityAnalytics

/**
 * Navigation and back actions, chosen by [routeId]. Routed screens are started from [context],
 * else from the current activity, else from the application with a new task.
 */
internal class RouteActionUnreached(val context: Context, val routeId: Int) : () -> Any? {
    /**
     * Returns Unit for navigation and back actions, and the nullable result of isOnline for ids 0
     * and 2. Any id outside 0 to 27 falls through to the else branch rather than failing.
     */
    override fun invoke(): Any? {
        var current = context
        when (routeId) {
            // Yields null instead of throwing when the context is not a BaseActivity, so callers
            // must accept a nullable Boolean here.
            0 -> return (current as? BaseActivity)?.isOnline()
            1 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                // The recharge screen is found by its path string; an unregistered path makes this
                // branch throw, as the other routed branches do.
                val routeClass = routeMap["/balance/recharge/accumulate"]
                if (routeClass != null) {
                    val intent = Intent(app, routeClass)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    // The click is tracked after the start attempt even if starting failed,
                    // because the catch above swallows the error; it is skipped only when the path
                    // lookup fails.
                    EventTracker.trackElementClick("Balance", "recharge_award")
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            // Same check as id 0, so both ids give identical results for the same context.
            2 -> return (current as? BaseActivity)?.isOnline()
            // Only a CompatActivity gets the back press; any other context makes this a no-op that
            // still returns Unit.
            3 -> {
                (current as? CompatActivity)?.onBackPressed()
                return Unit
            }
            4 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/app/main"]
                if (routeClass != null) {
                    // IntentFactory builds the main-screen intent with the integer extra "page"
                    // set to 2. Ids 12, 18, 19, 25 and the else branch build the same intent.
                    val intent = IntentFactory.create(app, routeClass, "page", 2)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            // Unlike ids 3 and 16, any Activity qualifies here, not only a CompatActivity.
            5 -> {
                (current as? Activity)?.onBackPressed()
                return Unit
            }
            6 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/app/main"]
                if (routeClass != null) {
                    val intent = Intent(app, routeClass)
                    // The flags are set before the extras and before the start attempt, so they
                    // take effect whichever context ends up starting the intent.
                    intent.addFlags(603979776)
                    val bundle = Bundle()
                    // The main screen receives a nested Bundle under "notify" carrying command
                    // "start" and page 0, not a top-level "page" extra as in ids 7 and 21.
                    bundle.putString("command", "start")
                    bundle.putInt("page", 0)
                    intent.putExtra("notify", bundle)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            // Restarts the main screen with the same flags as id 6 but with a plain "page" extra
            // of 0 and no "notify" bundle. No event is logged, which separates it from ids 21, 22
            // and 26.
            7 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/app/main"]
                if (routeClass != null) {
                    val intent = Intent(app, routeClass)
                    intent.addFlags(603979776)
                    ShopHeaderHelper.getInstance()
                    intent.putExtra("page", 0)
                    try {
                        var context: Context? = current
                        if (context == null) context = ShopHeaderHelper.getInstance().currentActivity()
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            // Opens the asset screen with no extras, while id 10 opens the same path with "page"
            // set to 1.
            8 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/shop/asset"]
                if (routeClass != null) {
                    val intent = Intent(app, routeClass)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            9 -> {
                val activity = current as? MainActivity
                if (activity != null) {
                    // The tab is selected only when the context is a MainActivity; HomeAdManager's
                    // status is cleared on every call either way.
                    activity.selectTab(2, null)
                }
                HomeAdManager.clearStatus()
                return Unit
            }
            // The login check uses the activity reported by ShopHeaderHelper, while the intent
            // below is still started from the constructor context.
            10 -> {
                val helper = ShopHeaderHelper.getInstance()
                val activity = helper.currentActivity()
                if (activity != null) {
                    // If no current activity is known or the login check returns false, nothing is
                    // started or tracked and the branch still returns Unit.
                    if (NetworkDialogs.checkLoginState(activity, 3)) {
                        val app = SupportNavigator.app
                        val routeMap = SupportNavigator.map
                        val routeClass = routeMap["/shop/asset"]
                        if (routeClass != null) {
                            // This branch throws only when the login check has passed and the
                            // asset path is missing from the map, because the lookup happens after
                            // that check.
                            val intent = IntentFactory.create(app, routeClass, "page", 1)
                            try {
                                var context: Context? = current
                                if (context == null) {
                                    context = ShopHeaderHelper.getInstance().currentActivity()
                                }
                                if (context != null) context.startActivity(intent)
                                else { intent.addFlags(268435456); app.startActivity(intent) }
                            } catch (t: Throwable) {}
                            // Tracked inside the found-route block, so a failed start is still
                            // counted as a click.
                            EventTracker.trackHomeElementClick("App Bundle")
                        }
                        else throw IllegalArgumentException("path not found")
                    }
                }
                // Reached after a successful start and on every path that skipped the start, so
                // callers cannot tell from the result whether anything opened.
                return Unit
            }
            11 -> {
                // The path is chosen at call time, so the same id opens the order screen or the
                // login screen depending on the session. The "order" click is tracked in both
                // cases.
                val path = if (UserSession.instance.isLoggedIn) "/gotti/order" else "/account/login"
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                // Either path that is missing from the map throws, so both routes must be
                // registered for this id to work.
                val routeClass = routeMap[path]
                if (routeClass != null) {
                    val intent = Intent(app, routeClass)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    EventTracker.trackElementClick("Shop", "order")
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            12 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/app/main"]
                if (routeClass != null) {
                    val intent = IntentFactory.create(app, routeClass, "page", 2)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            13 -> {
                val navi = SupportNavigator
                val url = current
                // The constructor context is passed straight through; ids 13 and 14 differ only in
                // the boolean argument.
                navi.openTermsOfService(url, true)
                return Unit
            }
            14 -> {
                val navi = SupportNavigator
                val url = current
                // Mirror of id 13 with the boolean set to false.
                navi.openTermsOfService(url, false)
                return Unit
            }
            15 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/shop/web"]
                if (routeClass != null) {
                    val intent = Intent(app, routeClass)
                    val baseUrl = ServerConfig.baseUrl
                    var mcc = UserSession.instance.mcc
                    // The region code is read from the session first and resolved only when that
                    // value is empty, so a stored code always wins.
                    if (mcc.isEmpty()) mcc = RegionResolver.resolveMcc()
                    val lang = PointExchangeScreens.getLocaleTag()
                    // The URL is plain concatenation with no separator between baseUrl and mcc.
                    // With baseUrl "B", mcc "M" and lang "L" the extra becomes "BM&lan=L", so
                    // baseUrl must already end with whatever should come before the code.
                    intent.putExtra("url", "${baseUrl}${mcc}&lan=$lang")
                    intent.putExtra("showTitle", false)
                    intent.putExtra("full", true)
                    try {
                        // This branch has no fallback to the current activity or the application;
                        // it always starts from the constructor context, and any failure is
                        // swallowed.
                        current.startActivity(intent)
                    } catch (t: Throwable) {}
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            // Same behavior as id 3: a back press only when the context is a CompatActivity.
            16 -> {
                (current as? CompatActivity)?.onBackPressed()
                return Unit
            }
            17 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                // Opens the reward list with no extras; a missing path throws like the other
                // routed branches.
                val routeClass = routeMap["/Advertise/balance/rewardlist"]
                if (routeClass != null) {
                    val intent = Intent(app, routeClass)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            18 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/app/main"]
                if (routeClass != null) {
                    // Same intent as id 4, with "page" 2 on the main screen.
                    val intent = IntentFactory.create(app, routeClass, "page", 2)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            19 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/app/main"]
                if (routeClass != null) {
                    // Identical to id 18, so both ids reach the same screen.
                    val intent = IntentFactory.create(app, routeClass, "page", 2)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            20 -> {
                // An explicit type check with a smart cast; it behaves the same as the safe cast
                // used for id 5.
                if (current is Activity) current.onBackPressed()
                return Unit
            }
            21 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/app/main"]
                if (routeClass != null) {
                    val intent = Intent(app, routeClass)
                    intent.addFlags(603979776)
                    ShopHeaderHelper.getInstance()
                    intent.putExtra("page", 0)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    // Logged after the start attempt, so a payment-success event is recorded even
                    // when the main screen failed to open.
                    ActivityAnalytics.logEvent("home", "Pay_success")
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            22 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/app/main"]
                if (routeClass != null) {
                    val intent = Intent(app, routeClass)
                    intent.addFlags(603979776)
                    ShopHeaderHelper.getInstance()
                    intent.putExtra("page", 0)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    // Same navigation as ids 7 and 21 but logs "Pay_pending"; id 26 repeats this
                    // branch exactly.
                    ActivityAnalytics.logEvent("home", "Pay_pending")
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            23 -> {
                val navi = SupportNavigator
                val url = current
                navi.openCustomerService(url, "order", null, null)
                // The support page opens with the "order" argument and two nulls before the event
                // is logged. A throw from openCustomerService would skip the log, since that call
                // is not wrapped in a try.
                ActivityAnalytics.logEvent("help", "Pay_fail")
                return Unit
            }
            24 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/shop/web"]
                if (routeClass != null) {
                    val intent = Intent(app, routeClass)
                    val endpoint = UrlEndpoint.PAYMENT_INDEX.url
                    val lang = PointExchangeScreens.getLocaleTag()
                    // The language is added with appendQueryParams instead of string concatenation
                    // as in id 15, so the "lan" parameter is attached through that helper rather
                    // than by hand.
                    intent.putExtra("url", AccumulateUi.appendQueryParams(endpoint, mapOf("lan" to lang)))
                    intent.putExtra("showTitle", false)
                    // Compared with id 15, this web page also sets "dark" to true and "full" to
                    // false, and it falls back to the current activity when starting.
                    intent.putExtra("dark", true)
                    intent.putExtra("full", false)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            25 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/app/main"]
                if (routeClass != null) {
                    // Same main-screen intent as ids 4, 12, 18 and 19.
                    val intent = IntentFactory.create(app, routeClass, "page", 2)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            26 -> {
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/app/main"]
                if (routeClass != null) {
                    val intent = Intent(app, routeClass)
                    intent.addFlags(603979776)
                    ShopHeaderHelper.getInstance()
                    intent.putExtra("page", 0)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    // Duplicates id 22 exactly, including the "Pay_pending" event, so either id
                    // gives the same result.
                    ActivityAnalytics.logEvent("home", "Pay_pending")
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
            27 -> {
                val navi = SupportNavigator
                val url = current
                navi.openCustomerService(url, "order", null, null)
                // Same support call as id 23 but records "Pay_closed", so the two ids differ only
                // in the logged event.
                ActivityAnalytics.logEvent("help", "Pay_closed")
                return Unit
            }
            else -> {
                // Catches every id not listed above, including negative values and values above
                // 27. It opens the main screen with "page" 2, so an unknown id still navigates
                // instead of failing.
                val app = SupportNavigator.app
                val routeMap = SupportNavigator.map
                val routeClass = routeMap["/app/main"]
                if (routeClass != null) {
                    val intent = IntentFactory.create(app, routeClass, "page", 2)
                    try {
                        var context: Context? = current
                        if (context == null) {
                            context = ShopHeaderHelper.getInstance().currentActivity()
                        }
                        if (context != null) context.startActivity(intent)
                        else { intent.addFlags(268435456); app.startActivity(intent) }
                    } catch (t: Throwable) {}
                    return Unit
                }
                throw IllegalArgumentException("path not found")
            }
        }
    }
}
