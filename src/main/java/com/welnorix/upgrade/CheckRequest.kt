/*
 * Gathers the package name, version code and advertising ID passed in, plus device, locale, region
 * and account identifiers. Everything is read once at construction into read-only properties.
 * Later changes to the device or session therefore do not show in an existing instance.
 */
package com.welnorix.upgrade

import android.os.Build
import app.support.UserSession
import app.account.RegionResolver
import app.util3.PointExchangeScreens

@Suppress("HardwareIds")
internal class CheckRequest(pkg: String, versionCode: Int, gaid: String) {
    val pkg: String = pkg
    val uid: String?
    val skyroamId: String?
    val model: String?
    val versionCode = versionCode
    val androidVersion: Int
    val osVersion: String?
    val locale: String?
    val imei: String?
    val vendorSign: String?
    val osiVersionCode: Int
    val silVersionCode: Int
    val countryCode: String?
    val mcc: String?
    val gaid: String = gaid

    /**
     * Each property declared without an initializer must be assigned exactly once here, or Kotlin
     * rejects the class.
     */
    init {
        val resolver = RegionResolver
        locale = PointExchangeScreens.getLocaleTag()
        model = Build.MODEL
        imei = resolver.getImei()
        val us = UserSession.instance
        uid = us.sid
        skyroamId = us.skyroamId
        osVersion = Build.ID
        androidVersion = Build.VERSION.SDK_INT
        countryCode = PointExchangeScreens.getSystemProperty("persist.sys.oobe_country")
        mcc = resolver.resolveMcc()
        osiVersionCode = PointExchangeScreens.getOsiVersionCode()
        silVersionCode = resolver.getVoiceCode()
        vendorSign = Build.BRAND
    }
}
