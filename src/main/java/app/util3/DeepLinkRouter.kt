/*
 * Turns link strings and screen class names into screen launches. openUrl first hands the link to
 * openGenieXLink, which handles URIs with the app's custom scheme and host "app". It picks a
 * branch by the URI path and builds an explicit Intent through routeIntent, which looks up route
 * strings in SupportNavigator.map. Any other link falls through to a plain ACTION_VIEW. Branches
 * launch either from the calling activity (startIntent) or from the top activity or application
 * context (startIntentViaContext), and both helpers swallow launch errors and report true.
 * openWebUrl, openInternalActivity, openMarket, launchPackage and startScan reach the same routes
 * or start the browser, a store, another app or the QR scanner.
 */
package app.util3

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import app.account.RegionResolver
import app.asset.ActivityIntentFactory
import app.callback.ListenerLambda
import app.overlay.Logger2
import app.scan.FailureListenerLambda
import app.support.ServerConfig
import app.support.SupportNavigator
import app.support.UserSession
import app.ui.callbacks.DispatchLambda
import app.web.UrlBuilder
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.common.MlKit
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import com.welnorix.geniex.R

/**
 * Holds no fields of its own; all state it reads lives in SupportNavigator, ActivityStack,
 * AccountManager and UserSession.
 */
object DeepLinkRouter {

    /**
     * open url
     */
    @JvmStatic
    fun openUrl(activity: Activity?, url: String, from: String?, fromPage: Int): Boolean {
        // Returns false without trying anything when the activity is null or finishing or the url
        // is empty.
        if (activity == null || activity.isFinishing || url.isEmpty()) return false
        // App-scheme links stop here, because openGenieXLink returns true for every path under the
        // app's scheme and host, including unknown ones. It returns false for other schemes or
        // hosts and for links whose route lookup throws, and those links go on to ACTION_VIEW
        // below.
        if (openGenieXLink(activity, url, from, fromPage)) return true
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // When no installed app can handle the URI, startActivity throws
            // ActivityNotFoundException, which the catch turns into false.
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Opens [url] as openUrl does; the name the wallet and detection screens call. */
    @JvmStatic
    fun openDeepLink(activity: Activity?, url: String, from: String?, fromPage: Int): Boolean =
        openUrl(activity, url, from, fromPage)

    /** Opens [url] as openUrl does. */
    @JvmStatic
    fun open(activity: Activity?, url: String, from: String?, fromPage: Int): Boolean =
        openUrl(activity, url, from, fromPage)

    /** Opens a download link, in the browser when [openBrowser], as openWebUrl does. */
    @JvmStatic
    fun openDownload(
        activity: Activity?, url: String, from: String?, fromPage: Int,
        openBrowser: Boolean, loadAd: Boolean
    ): Boolean = openWebUrl(activity, url, from, fromPage, openBrowser, loadAd)

    /**
     * 打开内部页面
     */
    @JvmStatic
    fun openGenieXLink(activity: Activity?, link: String, from: String?, fromPage: Int): Boolean {
        if (activity == null || activity.isFinishing) return true
        try {
            // Uri.parse does not validate the string; a malformed link just yields a null or
            // different scheme or host and ends at the return false below.
            val uri = Uri.parse(link)
            if (uri.scheme == "geniex" && uri.host == "app") {
                // The path keeps everything after the host and drops the query, so a link with
                // path /balance/home gives "balance/home". A trailing slash gives "balance/home/",
                // which falls to the else branch, and a link with no path gives null, which also
                // lands in else.
                val topClass = uri.path?.removePrefix("/")
                // 路由器，在这里统一管理
                when (topClass) {
                    "coupon/commodity" -> {
                        // Unlike most branches, this one catches its own failures, including a
                        // missing route in routeIntent. It logs them and still returns true, so
                        // such a link never reaches openUrl's ACTION_VIEW fallback.
                        return try {
                            val intent = routeIntent("/gotti/coupon/commodity").apply {
                                // A missing or non-numeric recordId is sent as 0L, e.g.
                                // recordId=abc gives 0 and recordId=42 gives 42; sourceId below
                                // follows the same rule.
                                val recordId =
                                    uri.getQueryParameter("recordId")?.toLongOrNull() ?: 0L
                                putExtra("recordId", recordId)
                                val sourceId =
                                    uri.getQueryParameter("sourceId")?.toLongOrNull() ?: 0L
                                putExtra("sourceId", sourceId)
                                // sourceType is passed as the raw query string and is null when
                                // absent.
                                putExtra("sourceType", uri.getQueryParameter("sourceType"))
                            }
                            // startIntentViaContext launches from the current top activity if
                            // there is one, not from the passed activity.
                            startIntentViaContext(SupportNavigator.app, intent)
                        } catch (t: Throwable) {
                            Logger2.logThrowable("router", "coupon/commodity", t)
                            true
                        }
                    }

                    "account" -> {
                        val intent = routeIntent("/account/my")

                        // startIntent launches from the caller's own activity, so the screen joins
                        // the caller's task.
                        return startIntent(activity, intent)
                    }

                    "advertise/reward/flow" -> {
                        // When the reward flow is blocked the link still counts as handled, so
                        // openUrl opens nothing else for it.
                        if (ActivityStack.get().isRewardFlowBlocked()) return true
                        //自动观看和预加载
                        val isAutoWatchVideo: Int =
                            uri.getQueryParameter("f")?.toIntOrNull() ?: 0
                        // Only the exact value 1 turns auto play or preload on: f=1 gives
                        // auto=true, while f=2, f=abc or no f gives false. The p parameter follows
                        // the same rule.
                        val isPreloadVideo: Int =
                            uri.getQueryParameter("p")?.toIntOrNull() ?: 0

                        // ad 不传或非 0 时为 true
                        val ad = uri.getQueryParameter("ad")?.toIntOrNull()

                        val intent = routeIntent("/Advertise/reward/flow").apply {
                            putExtra("auto", isAutoWatchVideo == 1)
                            putExtra("preload", isPreloadVideo == 1)
                            // A non-numeric value such as ad=abc parses to null and therefore also
                            // yields true; only ad=0 gives false.
                            putExtra("ad", ad == null || ad != 0)
                        }

                        return startIntent(activity, intent)
                    }

                    "coupon/center" -> {
                        val intent = routeIntent("/gotti/coupon/center")

                        return startIntentViaContext(SupportNavigator.app, intent)
                    }

                    "register" -> {
                        // An already logged-in user gets no screen at all, but the link still
                        // counts as handled.
                        if (!AccountManager.get().isLoggedIn()) {
                            val intent = routeIntent("/account/login")

                            return startIntent(activity, intent)
                        }
                        return true
                    }

                    "advertise/detail" -> {
                        // A missing or non-numeric id opens nothing and returns true. type falls
                        // back to 1 only when it is absent or non-numeric.
                        val id = uri.getQueryParameter("id")?.toLongOrNull()
                        val type = uri.getQueryParameter("type")?.toIntOrNull() ?: 1

                        if (id != null) {
                            val intent = routeIntent("/Advertise/point/redeem/detail").apply {
                                putExtra("id", id)
                                putExtra("type", type)
                            }
                            return startIntentViaContext(SupportNavigator.app, intent)
                        }
                        return true
                    }

                    "balance", "balance/home" -> {
                        // from and fromPage are not forwarded here, unlike the mall, connect and
                        // coin branches that also open the main screen.
                        val intent = routeIntent("/app/main").apply {
                            putExtra("page", 1)
                        }
                        return startIntentViaContext(SupportNavigator.app, intent)
                    }

                    "profile" -> {
                        val intent = routeIntent("/app/main").apply {
                            // SINGLE_TOP with CLEAR_TOP removes activities above an existing main
                            // screen and hands it this intent through onNewIntent instead of
                            // creating a second instance.
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra("page", 4)
                        }
                        return startIntent(activity, intent)
                    }

                    "mallActivity" -> {
                        val typeName = uri.getQueryParameter("type")
                        val idStr = uri.getQueryParameter("id")
                        // A missing id opens nothing. A non-numeric id makes toLong throw
                        // NumberFormatException, which is caught and logged. The branch returns
                        // true either way.
                        if (idStr != null) {
                            try {
                                val intent = routeIntent("/gotti/activity/universal").apply {
                                    putExtra("activityId", idStr.toLong())
                                    // type is passed through as the raw string and may be null.
                                    putExtra("type", typeName)
                                }
                                return startIntentViaContext(SupportNavigator.app, intent)
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                                Logger2.log("openInner activity id format error")
                            }
                        }
                        return true
                    }

                    "feature" -> {
                        // feature, feedback and help all open the same customer-service entry with
                        // the "help" key and return true regardless of its outcome.
                        SupportNavigator.openCustomerService(activity, "help", null, null)
                        return true
                    }

                    "feedback" -> {
                        SupportNavigator.openCustomerService(activity, "help", null, null)
                        return true
                    }

                    "h5" -> {
                        // Only the app's own pages open from a link: the page gets the app's JS bridge.
                        val url = uri.getQueryParameter("l")?.takeIf { ServerConfig.isOwnPage(it) }
                        // b=1 gives black=false; b=0, b=x or no b gives black=true.
                        val bottomOn = uri.getQueryParameter("b")?.toIntOrNull() == 1
                        val isBlack = !bottomOn

                        // url is null both when l is missing and when isOwnPage rejects it; either
                        // way nothing opens and the link still counts as handled.
                        if (!url.isNullOrEmpty()) {
                            val intent = routeIntent("/shop/web").apply {
                                putExtra("url", url)
                                putExtra("dark", true)
                                putExtra("black", isBlack)
                            }
                            return startIntent(activity, intent)
                        }
                        return true
                    }

                    "help" -> {
                        SupportNavigator.openCustomerService(activity, "help", null, null)
                        return true
                    }

                    "mall" -> {
                        val tag = uri.getQueryParameter("tag")
                        val discount = uri.getQueryParameter("discount")

                        val intent = routeIntent("/app/main").apply {
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra("from", from)
                            putExtra("fromPage", fromPage)
                            // inner is true exactly when from is non-empty, the same test that
                            // selects the slide animation below.
                            putExtra("inner", !TextUtils.isEmpty(from))
                            putExtra("page", 2)
                            putExtra("tag", tag)
                            putExtra("discount", discount)
                        }
                        try {
                            // Launch errors are swallowed, so the branch returns true even when no
                            // screen started.
                            activity.startActivity(intent)
                        } catch (e: Throwable) {
                        }
                        if (!TextUtils.isEmpty(from)) {
                            // overridePendingTransition affects the transition just requested, so
                            // it has to follow startActivity.
                            activity.overridePendingTransition(
                                R.anim.slide_in_right, R.anim.slide_out_left
                            )
                        }
                        return true
                    }

                    "connect" -> {
                        val intent = routeIntent("/app/main").apply {
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra("from", from)
                            putExtra("fromPage", fromPage)
                            putExtra("inner", !TextUtils.isEmpty(from))
                            putExtra("page", 0)
                            // d falls back to 0 when absent or non-numeric.
                            val dialog = uri.getQueryParameter("d")?.toIntOrNull() ?: 0
                            putExtra("dialog", dialog)
                            // Only command=start is forwarded, renamed to startvsim. Any other
                            // command is dropped here, whereas the else branch forwards it
                            // unchanged.
                            if (uri.getQueryParameter("command") == "start") {
                                putExtra("command", "startvsim")
                            }
                        }
                        try {
                            activity.startActivity(intent)
                        } catch (e: Throwable) {
                        }
                        if (!TextUtils.isEmpty(from)) {
                            activity.overridePendingTransition(
                                R.anim.slide_in_right, R.anim.slide_out_left
                            )
                        }
                        return true
                    }

                    "coin" -> {
                        val intent = routeIntent("/app/main").apply {
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            // tag is copied as given and is null when the link has none.
                            putExtra("tag", uri.getQueryParameter("tag"))
                            putExtra("from", from)
                            putExtra("fromPage", fromPage)
                            putExtra("inner", !TextUtils.isEmpty(from))
                            putExtra("page", 3)
                        }
                        try {
                            activity.startActivity(intent)
                        } catch (e: Throwable) {
                        }
                        if (!TextUtils.isEmpty(from)) {
                            activity.overridePendingTransition(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                        }
                        return true
                    }

                    "appBundle" -> {
                        // Opens the /shop/asset route with page index 1; the dataPlan branch opens
                        // the same route with no page extra.
                        val intent = routeIntent("/shop/asset").apply {
                            putExtra("page", 1)
                        }
                        return startIntent(activity, intent)
                    }

                    "myVoucher" -> {
                        // A logged-out user is sent to the login route instead; both paths launch
                        // through startIntentViaContext.
                        if (AccountManager.get().isLoggedIn()) {
                            val intent = routeIntent("/gotti/redeem/code").apply {
                                // page falls back to 0 when missing or non-numeric; the history
                                // branch below uses the same rule.
                                val page = uri.getQueryParameter("page")?.toIntOrNull() ?: 0
                                putExtra("page", page)
                            }
                            return startIntentViaContext(SupportNavigator.app, intent)
                        } else {
                            val intent = routeIntent("/account/login")
                            return startIntentViaContext(SupportNavigator.app, intent)
                        }
                    }

                    "history" -> {
                        val page = uri.getQueryParameter("page")?.toIntOrNull() ?: 0

                        val intent = routeIntent("/shop/asset/history").apply {
                            putExtra("page", page)
                        }
                        return startIntent(activity, intent)
                    }

                    "dataPlan" -> {
                        val intent = routeIntent("/shop/asset")
                        return startIntent(activity, intent)
                    }

                    "sim" -> {
                        val intent = routeIntent("/settings/sim")
                        return startIntent(activity, intent)
                    }

                    "order" -> {
                        // Login state comes from AccountManager here, while openInternalActivity's
                        // OrderActivity case reads UserSession.loggedIn.
                        val path =
                            if (AccountManager.get().isLoggedIn()) "/gotti/order" else "/account/login"
                        val intent = routeIntent(path)
                        return startIntent(activity, intent)
                    }

                    "admob" -> {
                        val intent = routeIntent("/admob/native")
                        return startIntent(activity, intent)
                    }

                    "settings" -> {
                        val intent = routeIntent("/settings/set")
                        return startIntent(activity, intent)
                    }

                    "message" -> {
                        val intent = routeIntent("/settings/message")
                        return startIntent(activity, intent)
                    }

                    "about" -> {
                        val intent = routeIntent("/settings/about")
                        return startIntent(activity, intent)
                    }

                    "stats" -> {
                        val intent = routeIntent("/net/stats")
                        return startIntent(activity, intent)
                    }

                    "tools" -> {
                        val tool = uri.getQueryParameter("p")
                        // Only these five exact p values have a route; any other value, or none,
                        // opens nothing and returns true.
                        val routePath = when (tool) {
                            "com.welnorix.powersave" -> "/tool/battery"
                            "com.welnorix.boost" -> "/tool/boost"
                            "com.welnorix.detection" -> "/tool/detect"
                            "com.welnorix.ixnolix" -> "/tool/cold"
                            "com.welnorix.netspeed" -> "/tool/speed"
                            else -> null
                        }

                        val ad = uri.getQueryParameter("ad")?.toIntOrNull()

                        if (routePath != null) {
                            val intent = routeIntent(routePath).apply {
                                // Same ad rule as the reward flow: only ad=0 turns it off, and a
                                // missing or non-numeric ad keeps it on.
                                putExtra("ad", ad == null || ad != 0)
                            }
                            return startIntent(activity, intent)
                        }
                        return true
                    }

                    "login" -> {
                        // getBooleanQueryParameter treats "false" or "0" in any case as false and
                        // any other present value as true. A missing force parameter gives false.
                        val forceNeedLogin: Boolean = uri.getBooleanQueryParameter("force", false)
                        // With force=1 and a logged-in user, the session is logged out first and
                        // then login opens. Without force, a logged-in user gets nothing. A
                        // logged-out user always reaches login.
                        if (forceNeedLogin && AccountManager.get().isLoggedIn()) {
                            AccountManager.get().logout()
                        } else {
                            if (AccountManager.get().isLoggedIn()) {
                                return true
                            }
                        }
                        val intent = routeIntent("/account/login")
                        return startIntent(activity, intent)
                    }

                    "nin" -> {
                        val intent = routeIntent("/account/nin")
                        return startIntentViaContext(SupportNavigator.app, intent)
                    }

                    "balance/pointExchange" -> {
                        val intent = routeIntent("/Advertise/exchange")
                        return startIntentViaContext(SupportNavigator.app, intent)
                    }

                    "balance/accumulate" -> {
                        val intent = routeIntent("/balance/recharge/accumulate")
                        return startIntentViaContext(SupportNavigator.app, intent)
                    }

                    "balance/history" -> {
                        val intent = routeIntent("/balance/history")
                        return startIntentViaContext(SupportNavigator.app, intent)
                    }

                    "scan" -> {
                        // startScan only sets up an asynchronous scan, so the branch returns true
                        // before any code has been read.
                        startScan(activity)
                        return true
                    }

                    "pointList" -> {
                        // Login is judged here by a null or empty token rather than by isLoggedIn.
                        if (AccountManager.get().getToken().isNullOrEmpty()) {
                            val intent = routeIntent("/account/login")
                            return startIntent(activity, intent)
                        } else {
                            val intent = routeIntent("/Advertise/point/list")
                            // The page index comes from p, not from page as in myVoucher and
                            // history, and falls back to 0.
                            val page = uri.getQueryParameter("p")?.toIntOrNull() ?: 0
                            intent.putExtra("page", page)
                            return startIntent(activity, intent)
                        }
                    }

                    "pay" -> {
                        return try {
                            val source = uri.getQueryParameter("acType")
                            val sourceId = uri.getQueryParameter("acId")
                            val skuList = uri.getQueryParameter("skus")
                            val orderChannel = uri.getQueryParameter("from")
                            // Without skus nothing opens, and the branch still returns true.
                            if (skuList != null) {
                                // A missing or non-numeric acId gives id -1, e.g. acId=12x gives
                                // -1 and acId=42 gives 42.
                                val id: Long = sourceId?.toLongOrNull() ?: -1
                                SupportNavigator.openGottiPayFromActivity(
                                    activity,
                                    skuList,
                                    orderChannel,
                                    id,
                                    source
                                )
                            }
                            true
                        } catch (e: Exception) {
                            // Any Exception from the pay call is logged, and the link still counts
                            // as handled.
                            e.printStackTrace()
                            Logger2.log("openInner commodityId or skuId  format error")
                            true
                        }
                    }

                    "free" -> {
                        // Same own-page check as h5: a missing or rejected l opens nothing.
                        val url = uri.getQueryParameter("l")?.takeIf { ServerConfig.isOwnPage(it) }
                        val gameStr = uri.getQueryParameter("g")

                        // String.toBoolean is true only for "true" in any case. So g=true gives
                        // game=true and freeH5=false, while g=1 or no g gives game=false and
                        // freeH5=true.
                        val game = gameStr?.toBoolean() ?: false

                        if (url != null) {
                            val intent = routeIntent("/shop/web").apply {
                                putExtra("url", url)
                                putExtra("dark", true)
                                putExtra("game", game)
                                putExtra("freeH5", !game)
                                // The sign-in hint is requested only for logged-out users.
                                putExtra("showSignTips", !AccountManager.get().isLoggedIn())
                            }
                            return startIntent(activity, intent)
                        }
                        return true
                    }

                    else -> {
                        // 未知路径打开首页，可携带 command
                        val command = uri.getQueryParameter("command")
                        // Every unrecognised path, including a null one, opens the main screen on
                        // page 0 with the caller's from and fromPage.
                        val intent = routeIntent("/app/main").apply {
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra("from", from)
                            putExtra("fromPage", fromPage)
                            putExtra("inner", !TextUtils.isEmpty(from))
                            if (!TextUtils.isEmpty(command)) {
                                // command=start becomes startvsim, and any other non-empty command
                                // passes through unchanged. The dialog extra from d (default 0) is
                                // set only when a command is present.
                                putExtra("command", if (command == "start") "startvsim" else command)
                                val dialog = uri.getQueryParameter("d")?.toIntOrNull() ?: 0
                                putExtra("dialog", dialog)
                                putExtra("page", 0)
                            } else {
                                ActivityStack.get()
                                putExtra("page", 0)
                            }
                        }
                        try {
                            activity.startActivity(intent)
                        } catch (e: Throwable) {
                        }
                        if (!TextUtils.isEmpty(from)) {
                            activity.overridePendingTransition(
                                R.anim.slide_in_right, R.anim.slide_out_left
                            )
                        }
                        return true
                    }
                }
            }
            // Reached when the scheme is not the app's scheme or the host is not "app"; openUrl
            // then tries ACTION_VIEW.
            return false
        } catch (e: Exception) {
            // Any Exception from a branch without its own catch, such as routeIntent finding no
            // route, ends here and returns false.
            Logger2.logError("invalidate link", e)
            return false
        }
    }

    /**
     * 按路由路径创建 Intent
     */
    private fun routeIntent(route: String): Intent {
        // The Intent is built on the application context and carries only the target class; the
        // caller decides which context launches it.
        val app = SupportNavigator.app
        // SupportNavigator.map is read as an untyped map keyed by route string. A missing key or
        // null value throws IllegalArgumentException, and a value that is not a Class makes the
        // cast throw ClassCastException.
        val target = (SupportNavigator.map as Map<*, *>)[route] as Class<*>?
            ?: throw IllegalArgumentException("path not found")
        return Intent(app, target)
    }

    /**
     * Always returns true, even when startActivity threw; the branches return this value directly
     * as "link handled".
     */
    private fun startIntent(activity: Activity, intent: Intent): Boolean {
        try {
            activity.startActivity(intent)
        } catch (t: Throwable) {
        }
        return true
    }

    private fun startIntentViaContext(app: Context, intent: Intent): Boolean {
        try {
            // Prefers the top activity, so the new screen joins the current task without extra
            // flags.
            val context = ActivityStack.topActivity()
            if (context == null) {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context, so the flag is added only on this path.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        } catch (t: Throwable) {
        }
        return true
    }

    /**
     * open market
     */
    @JvmStatic
    fun openMarket(activity: Activity, pkg: String, isLocal: Boolean) {
        // Does nothing for a finishing activity or an empty package name.
        if (activity.isFinishing || pkg.isEmpty()) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
            // isLocal selects the local store package, otherwise com.android.vending. Because
            // setPackage pins the target, the launch throws instead of offering other apps when
            // that store is absent.
            intent.setPackage(if (isLocal) "com.galviza.store" else "com.android.vending")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (e: Throwable) {
            Logger2.logThrowable("demo", "open market", e)
            // Only a failed local-store attempt is retried, with com.android.vending. If that also
            // fails, or the first try already used it, the error ends after the log.
            if (isLocal) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
                    intent.setPackage("com.android.vending")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * 打开站内页面
     *
     * className: 目标页面类名
     * from: 来源
     * fromPage: 来源页面
     */
    @JvmStatic
    fun openInternalActivity(activity: Activity?, className: String?, from: String?, fromPage: Int) {
        // Returns quietly for a null or finishing activity or a null or empty class name, which
        // keeps the !! below from failing.
        if (activity == null || activity.isFinishing || TextUtils.isEmpty(className)) return

        // Matching is by substring and the first hit wins, so branch order matters. A name
        // containing MainActivity opens page 0 even if it also holds another key, and a name
        // matching no branch opens nothing.
        if (className!!.contains("MainActivity")) {
            val intent = routeIntent("/app/main").apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("page", 0)
            }
            try {
                activity.startActivity(intent)
            } catch (t: Throwable) {
            }
            return
        }
        // As in the mall deep link, only a non-empty from sets inner to true and triggers the
        // slide animation.
        if (className.contains("MallActivity")) {
            val intent = routeIntent("/app/main").apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("from", from)
                putExtra("fromPage", fromPage)
                putExtra("inner", !TextUtils.isEmpty(from))
                putExtra("page", 2)
            }
            try {
                activity.startActivity(intent)
            } catch (t: Throwable) {
            }
            if (!TextUtils.isEmpty(from)) {
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            return
        } else if (className.contains("ProfileActivity")) {
            val intent = routeIntent("/app/main").apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("page", 4)
            }
            try {
                activity.startActivity(intent)
            } catch (t: Throwable) {
            }
            return
        } else if (className.contains("CoinActivity")) {
            val intent = routeIntent("/app/main").apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("from", from)
                putExtra("fromPage", fromPage)
                putExtra("inner", !TextUtils.isEmpty(from))
                putExtra("page", 3)
            }
            try {
                activity.startActivity(intent)
            } catch (t: Throwable) {
            }
            if (!TextUtils.isEmpty(from)) {
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            return
        } else if (className.contains("TrafficActivity")) {
            val intent = routeIntent("/shop/asset")
            try {
                activity.startActivity(intent)
            } catch (t: Throwable) {
            }
            return
        } else if (className.contains("SubscriptionActivity")) {
            val app = SupportNavigator.app
            // Repeats routeIntent's lookup and error rule, then builds the intent through
            // ActivityIntentFactory with a page extra of 1.
            val mainClass = (SupportNavigator.map as Map<*, *>)["/shop/asset"] as Class<*>?
                ?: throw IllegalArgumentException("path not found")

            val intent = ActivityIntentFactory.create(
                app, mainClass, "page", 1
            )
            try {
                activity.startActivity(intent)
            } catch (t: Throwable) {
            }
            return
        } else if (className.contains("HistoryActivity")) {
            val intent = routeIntent("/shop/asset/history")
            try {
                activity.startActivity(intent)
            } catch (t: Throwable) {
            }
            return
        } else if (className.contains("HelpActivity") ||
            className.contains("FeedbackActivity")
        ) {
            // Help and Feedback both open customer service with the "help" key.
            SupportNavigator.openCustomerService(activity, "help", null, null)
            return
        } else if (className.contains("LoginActivity")) {
            // The stored session is cleared before the login screen opens; RegisterActivity
            // reaches the same screen without clearing it.
            UserSession.clearSession()

            val intent = routeIntent("/account/login")
            try {
                activity.startActivity(intent)
            } catch (t: Throwable) {
            }
            return
        } else if (className.contains("RegisterActivity")) {
            val intent = routeIntent("/account/login")
            try {
                activity.startActivity(intent)
            } catch (t: Throwable) {
            }
            return
        } else if (className.contains("MessageActivity")) {
            val intent = routeIntent("/settings/message")
            try {
                activity.startActivity(intent)
            } catch (t: Throwable) {
            }
            return
        } else if (className.contains("OrderActivity")) {
            // UserSession.loggedIn chooses between the order list and the login screen.
            val path =
                if (UserSession.loggedIn) "/gotti/order" else "/account/login"

            val intent = routeIntent(path)
            try {
                activity.startActivity(intent)
            } catch (t: Throwable) {
            }
            return
        } else if (className.contains("SettingsActivity")) {
            val intent = routeIntent("/settings/set")
            try {
                activity.startActivity(intent)
            } catch (t: Throwable) {
            }
            return
        } else if (className.contains("AboutActivity")) {
            val intent = routeIntent("/settings/about")
            try {
                activity.startActivity(intent)
            } catch (t: Throwable) {
            }
            return
        }
    }

    /**
     * 启动指定包名的 App
     *
     * classPath 为空时，使用默认 Main Activity
     */
    @JvmStatic
    fun launchPackage(packageName: String?, classPath: String?): Boolean {
        // A null package name returns false at once.
        if (packageName == null) return false
        var intent = Intent()
        intent.setPackage(packageName)
        if (classPath != null) {
            // With classPath, the intent names an explicit component inside the package.
            intent.setComponent(ComponentName(packageName, classPath))
        } else {
            // When the package has no launcher activity, getLaunchIntentForPackage returns null
            // and the package-only intent built above is kept.
            intent = ActivityStack.get().packageManager
                .getLaunchIntentForPackage(packageName) ?: intent
        }
        // Every launch carries the same fixed from extra, whichever of the two intents is used.
        intent.putExtra("from", "geniex")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // Any Exception from the launch is logged and the method returns false.
            ActivityStack.get().startActivity(intent)
            return true
        } catch (e: Exception) {
            Log.e("startActivity", "No Activity found to start $packageName")
        }
        return false
    }

    /**
     * open web url
     */
    @JvmStatic
    fun openWebUrl(
        activity: Activity?, url: String, from: String?, fromPage: Int,
        openBrowser: Boolean, loadAd: Boolean
    ): Boolean {
        // Returns false before any branch runs when the activity is null or finishing or the url
        // is empty.
        if (activity == null || activity.isFinishing || url.isEmpty()) return false

        val intent = Intent()
        // openBrowser bypasses every in-app route: the link goes to whatever app handles
        // ACTION_VIEW, and false is returned only when startActivity throws.
        if (openBrowser) {
            intent.setAction(Intent.ACTION_VIEW)
            val uri = Uri.parse(
                if (!url.startsWith("http")) "https://$url" else url
            )
            intent.setData(uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                return false
            }
            return true
        }
        // Links with the app's scheme prefix go through the in-app router and its result is
        // returned unchanged, so an unknown route there still opens the main screen.
        if (url.startsWith("geniex:/")) return openGenieXLink(activity, url, from, fromPage)
        // Only URLs beginning with this exact address count as the FAQ page; anything after it,
        // such as a query or fragment, still matches.
        val isFaqPage = url.startsWith(
            "https://static.vendor.example/faq/index.html"
        )
        val app = SupportNavigator.app
        val intent2 = routeIntent("/shop/web")

        var finalUrl = url
        if (isFaqPage) {
            // An empty stored mcc is replaced by RegionResolver's value before the query is built.
            var mcc = UserSession.mcc
            if (mcc.isEmpty()) mcc = RegionResolver.instance.resolveMcc()
            val params = mapOf(
                "mcc" to mcc,
                "version" to PointExchangeScreens.getVersionCode(
                    ActivityStack.get().packageManager,
                    ActivityStack.get().packageName,
                    false
                ).toString()
            )
            // The mcc and version pairs are added to the URL through UrlBuilder.appendQuery; other
            // pages keep their URL as given.
            finalUrl = UrlBuilder.appendQuery(finalUrl, params)
        }
        intent2.apply {
            putExtra("url", finalUrl)
            // The FAQ page opens dark, without a title and not full. Every other page gets a
            // title, full and not dark. ad follows loadAd in both cases.
            putExtra("showTitle", !isFaqPage)
            putExtra("dark", isFaqPage)
            putExtra("full", !isFaqPage)
            putExtra("ad", loadAd)
        }
        try {
            // Uses the same top-activity-or-application rule as startIntentViaContext, and returns
            // true even when the launch threw.
            val context = ActivityStack.topActivity()
            if (context == null) {
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(intent2)
            } else {
                context.startActivity(intent2)
            }
        } catch (t: Throwable) {
        }
        return true
    }

    /**
     * 扫码
     */
    @JvmStatic
    fun startScan(activity: Activity?) {
        // Does nothing for a null or finishing activity.
        if (activity == null || activity.isFinishing) return
        try {
            // MlKit.initialize runs before the scanner client is created. Any failure during this
            // setup is caught and logged, and the scan never starts.
            MlKit.initialize(activity)
            // The scanner accepts QR codes only.
            val scannerOptions = GmsBarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
            // startScan returns a Task at once; the outcome arrives later through the listeners
            // added below.
            val scanTask = GmsBarcodeScanning.getClient(activity, scannerOptions).startScan()
            val onScanned = DispatchLambda(11, activity)
            val onSuccessListener = ListenerLambda(15, onScanned)
            // Both listeners run on the main-thread executor, so their handlers run where UI work
            // is allowed.
            val executor = TaskExecutors.MAIN_THREAD
            scanTask.addOnSuccessListener(executor, onSuccessListener)
            // Failures of the scan task itself go to this listener and never reach the catch
            // below, which covers only the synchronous setup.
            scanTask.addOnFailureListener(executor, FailureListenerLambda(5))
        } catch (error: Throwable) {
            Logger2.logError("scan fail", error)
        }
    }
}
