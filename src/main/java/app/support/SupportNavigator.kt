/*
 * Opens app screens by route path, and opens the customer-service and policy pages. Each route
 * path is looked up in map and wrapped with app in a RouteBuilder, so both lateinit fields must be
 * set before any open call, or the access throws. Customer service opens a web page or an e-mail
 * draft, depending on a country value taken from the session, RegionResolver or a system property.
 * Bottom sheets get their payload through the shared bottomSheetResult field, which is set before
 * the sheet route starts.
 */
package app.support

import app.account.RegionResolver
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.welnorix.geniex.App
import com.welnorix.geniex.R
import org.json.JSONObject
import ads.identifier.RouteBuilder
import app.util3.PointExchangeScreens
import web.UrlUtils

object SupportNavigator {

    lateinit var app: App
    lateinit var map: Map<String, Class<*>>
    /**
     * Shared slot for the last sheet's payload: each sheet open overwrites it, and showBottomSheet
     * sets it to null.
     */
    var bottomSheetResult: Any? = null

    /** [app] and [map] under the names App and the screens use. */
    var application: App
        get() = app
        set(value) {
            app = value
        }

    var routes: Map<String, Class<*>>
        get() = map
        set(value) {
            map = value
        }

    val routeMap: Map<String, Class<*>> get() = map

    /** The sheet opener under the name the transfer page uses (bus.dispatch(sheet, data)). */
    val bus: SupportNavigator get() = this

    /**
     * Both dispatch and showBottomSheet go through showBottomSheetWithResult, so they share its
     * payload handling.
     */
    fun dispatch(sheet: Int, data: Any?) = showBottomSheetWithResult(sheet, data)

    fun showBottomSheet(sheet: Int) {
        showBottomSheetWithResult(sheet, null)
    }

    fun buildRoute(path: String): RouteBuilder {
        val application = app
        // A path that is not in map fails fast with IllegalArgumentException instead of building a
        // route to nothing.
        val clz = map[path] ?: throw java.lang.IllegalArgumentException("path not found")
        return RouteBuilder(application, clz)
    }

    @JvmStatic
    fun openCustomerService(context: Context, bizType: String, orderId: String?, extra: JSONObject?) {
        val route: RouteBuilder
        val intent: Intent
        // Only Indonesia (510) and Nigeria (621) get the web page; everything else falls back to e-mail
        val mcc: String? = if (UserSession.isLoggedIn()) {
            when (UserSession.countryCode) {
                "+62" -> "510"
                "+234" -> "621"
                else -> null
            }
        } else {
            val resolved = RegionResolver.resolveMcc()
            if (resolved.isNotEmpty()) {
                when (resolved) {
                    "510", "621" -> resolved
                    else -> null
                }
            } else {
                when (PointExchangeScreens.getSystemProperty("persist.sys.oobe_country")) {
                    "ID" -> "510"
                    "NG" -> "621"
                    else -> null
                }
            }
        }
        if (mcc != null) {
            route = this.buildRoute("/shop/web")
            intent = route.intent
            val params = mapOf(
                "lan" to PointExchangeScreens.getLocaleTag(),
                "mcc" to mcc
            )
            // The page gets lan and mcc as query parameters, so it shows the user's language and
            // country.
            val url = UrlUtils.appendParams("https://static.brand.example/faq/page/v3.9.0/customer-service.html", params)
            intent.putExtra("url", url)
            intent.putExtra("showTitle", false)
            intent.putExtra("dark", true)
            route.start(context)
        } else {
            val bodyBuilder = StringBuilder()
            val subject = "brand: $bizType"
            val details: String
            // When a skyroam id is known, the body holds only "ID: " and that id, and orderId and
            // extra are ignored. Otherwise it holds an orderNo line followed by extra's JSON in
            // unpadded, unwrapped Base64, but only when orderId is non-empty. With neither,
            // details stays empty.
            if (UserSession.skyroamId.isNotEmpty()) {
                val idBuilder = StringBuilder("ID: ")
                idBuilder.append(UserSession.skyroamId)
                details = idBuilder.toString()
            } else {
                var orderInfo = ""
                if (!orderId.isNullOrEmpty()) {
                    orderInfo = "orderNo: $orderId\n"
                    if (extra != null) {
                        val json = extra.toString()
                        val bytes = json.toByteArray(Charsets.UTF_8)
                        orderInfo += Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.NO_WRAP)
                    }
                }
                details = orderInfo
            }
            bodyBuilder.append(details)
            // The details come after two blank lines and a space, so the user's cursor starts
            // above them.
            val body = "\n\n $bodyBuilder"
            val mailtoUri = Uri.parse("mailto:")
            val emailIntent = Intent("android.intent.action.SENDTO")
            emailIntent.setData(mailtoUri)
            emailIntent.putExtra("android.intent.extra.EMAIL", arrayOf("customerservice@brand.example"))
            emailIntent.putExtra("android.intent.extra.SUBJECT", subject)
            emailIntent.putExtra("android.intent.extra.TEXT", body)
            // The new-task flag is needed because context may not be an Activity.
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(emailIntent)
        }
    }

    fun openTermsOfService(context: Context, isPrivacy: Boolean) {
        val resId = if (isPrivacy) R.string.about_privacy else R.string.about_service
        val title = context.getString(resId)
        val urlBase = if (isPrivacy) {
            "https://policy.brand.example/termsOfServiceV2-dark.html?id=privacyPolicy&c="
        } else {
            "https://policy.brand.example/termsOfServiceV2-dark.html?c="
        }
        val locale = UserSession.mcc
        // An empty session mcc falls back to the resolver's value. Unlike customer service, the
        // value is not limited to two countries.
        val mccValue = if (locale.isEmpty()) {
            RegionResolver.resolveMcc()
        } else {
            locale
        }
        val localeTag = PointExchangeScreens.getLocaleTag()
        // urlBase already ends in "c=", so the mcc becomes the c parameter, for example
        // "...?c=621&lan=" followed by the locale tag.
        val url = "$urlBase$mccValue&lan=$localeTag"
        val route = buildRoute("/shop/web")
        val intent = route.intent
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("dark", true)
        route.start(context)
    }

    fun openGottiPay(context: Context, code: String?, type: String?, id: Long, sourceType: String?, targetType: String?) {
        val route = buildRoute("/gotti/pay")
        val intent = route.intent
        intent.putExtra("skuList", code)
        if (type != null) {
            intent.putExtra("from", type)
        }
        // activityId and activityType are sent only for a positive id, so 0 or a negative id sends
        // neither.
        if (id > 0) {
            intent.putExtra("activityId", id)
            intent.putExtra("activityType", sourceType)
        }
        if (targetType != null) {
            // targetType is passed on under the extra name voucherCode.
            intent.putExtra("voucherCode", targetType)
        }
        route.start(context)
    }

    fun openGottiPayFromActivity(activity: Activity, code: String?, type: String?, id: Long, sourceType: String?) {
        // No target type is passed, so this path never adds voucherCode.
        this.openGottiPay(activity, code, type, id, sourceType, null)
    }

    fun showBottomSheetWithResult(sheet: Int, result: Any?) {
        // The result is stored before the route starts, so the sheet can find it when it opens.
        bottomSheetResult = result
        val route = buildRoute("/app/bottomSheet")
        route.intent.putExtra("sheet", sheet)
        route.start(null)
    }
}
