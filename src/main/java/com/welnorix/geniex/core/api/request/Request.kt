/*
 * Base for the request classes. Its constructor captures device, locale, region, time zone, app
 * version and, optionally, session identity into fields, and toParams turns these into a string
 * map. Subclasses read model, imei, timestamp and vendorSign in their own init blocks, which works
 * because this initializer runs first. A false withSession leaves sessionId and userId null, so
 * the analytics distinct id is sent instead.
 */
package com.welnorix.geniex.core.api.request

import android.os.Build
import android.text.TextUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import app.util3.PointExchangeScreens
import app.account.RegionResolver
import app.support.UserSession
import java.util.TimeZone

open class Request @JvmOverloads constructor(withSession: Boolean = true) {
    val model: String
    val vendorSign: String
    val timestamp: Long
    private val locale: String
    var mcc: String
    private val pkgName: String
    private val timeZone: String
    val imei: String
    private val versionCode: Int
    private val sessionId: String?
    private val userId: String?
    private val distinctId: String?

    init {
        model = Build.MODEL
        vendorSign = Build.BRAND
        // Captured once per instance; subclasses put this same value into their password keys.
        timestamp = System.currentTimeMillis()
        locale = PointExchangeScreens.getLocaleTag()
        mcc = RegionResolver.resolveMcc()
        pkgName = RegionResolver.packageName
        // Short offset such as "GMT+8" or "GMT-5", built from the default zone's short name
        timeZone = try {
            val displayName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
            var timeZone = ""
            if (!TextUtils.isEmpty(displayName)) {
                if (displayName.contains("+")) {
                    // For example, GMT+08:00 becomes 08, then 8, giving GMT+8.
                    val timeArry = displayName.replace("GMT+", "").split(":")[0]
                    timeZone = "GMT+" + if (timeArry.startsWith("0")) timeArry.replace(
                        "0",
                        ""
                    ) else timeArry
                } else if (displayName.contains("-")) {
                    // For example, GMT-05:00 splits to 05:00, then 05, then 5, giving GMT-5. A
                    // name with neither sign leaves the value empty.
                    val timeArry = displayName.split("-")[1].split(":")[0]
                    timeZone = "GMT-" + if (timeArry.startsWith("0")) timeArry.replace(
                        "0",
                        ""
                    ) else timeArry
                }
            }
            timeZone
        } catch (ignore: Exception) {
            ""
        }

        imei = RegionResolver.getImei() ?: ""
        val appCode = RegionResolver.appCode
        // An appCode of 0 falls back to 1340.
        versionCode = if (appCode == 0) 1340 else appCode
        val userSession = UserSession.instance
        sessionId = if (withSession && !TextUtils.isEmpty(userSession.sessionId))
            userSession.sessionId
        else null
        userId = if (withSession && !TextUtils.isEmpty(userSession.sid))
            userSession.sid
        else null
        // Set only when there is no session id, so requests without a session carry the
        // SensorsData distinct id.
        distinctId = if (TextUtils.isEmpty(sessionId))
            SensorsDataAPI.sharedInstance().distinctId
        else null
    }

    open fun toParams(): HashMap<String, String?> {
        val params = HashMap<String, String?>()
        params["locale"] = locale
        params["mcc"] = mcc
        params["model"] = model
        params["pkgName"] = pkgName
        params["vendorSign"] = vendorSign
        params["timeZone"] = timeZone
        params["imei"] = imei
        params["versionCode"] = versionCode.toString()
        // Optional identifiers are added only when non-empty, so absent ones are left out of the
        // map rather than mapped to null.
        if (sessionId?.isNotEmpty() == true) {
            params["sessionId"] = sessionId
        }

        if (userId?.isNotEmpty() == true) {
            params["userId"] = userId
        }

        if (distinctId?.isNotEmpty() == true) {
            params["distinctId"] = distinctId
        }
        return params
    }

    /**
     * Goes through toParams, so a subclass override applies here too.
     */
    fun toMap(): HashMap<String, String?> = toParams()
}
