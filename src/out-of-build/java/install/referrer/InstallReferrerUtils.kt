/*
 * Collects the install referrer once per install. connectReferrerService stops early once the
 * stored "install_referrer" flag is set. Otherwise it reads the state held in
 * installReferrerClient.b, resolves the store's referrer service, checks its version and binds to
 * it. On every failure it resets b to 0 and passes a numeric result to a ReferrerStateListener.
 * saveReferrer parses the referrer query into a map, sends it through EventTracker and then sets
 * that flag.
 */
package install.referrer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import app.account.RegionResolver
import app.home.MmkvStore
import app.overlay.EventTracker
import app.overlay.Logger
import app.util3.h_2
import oc.m_2
import referral.ReferrerStateListener
import z9.a_2

/**
 * An empty or null referrer skips everything, so the flag stays unset and a later
 * connectReferrerService call tries again. Only the text after the first "?" is parsed:
 * "x?utm_source=a&utm_medium=b" gives utm_source=a and utm_medium=b.
 */
fun saveReferrer(
    referrerClickTymeSecond: Long,
    installBeginTimeSecond: Long,
    referrer: String?,
    googlePlayInstant: Boolean
) {
    Logger.d("referrer", referrer + ", " + referrerClickTymeSecond + ", " + installBeginTimeSecond + ", " + googlePlayInstant)
    if (!TextUtils.isEmpty(referrer)) {
        try {
            var query: String = referrer!!
            val index = query.indexOf("?")
            if (index >= 0) {
                query = query.substring(index + 1)
            }
            val params = query.split("&")
            val rawParams = mutableMapOf<String, Any?>()
            // A click time of zero or less is replaced by the current epoch time in seconds.
            rawParams["clickTime"] = if (referrerClickTymeSecond <= 0L) System.currentTimeMillis() / 1000 else referrerClickTymeSecond
            rawParams["installTime"] = installBeginTimeSecond
            rawParams["experience"] = googlePlayInstant
            // Referrer keys are written after the three fixed entries, so a key named clickTime,
            // installTime or experience overrides them, and a repeated key keeps its last value.
            // For "a=b=c" only "b" is stored under "a". A parameter with no "=" makes pair[1]
            // throw; the catch below logs it, and neither the event nor the flag is written.
            for (paramString in params) {
                val pair = paramString.split("=")
                rawParams[pair[0]] = pair[1]
            }

            EventTracker.trackInstallReferrer(
                RegionResolver.getImei(),
                MmkvStore.instance.getString("gaid"),
                rawParams
            )
            // This flag is set only after the tracking call returns without throwing, and it is
            // the flag connectReferrerService checks first.
            MmkvStore.instance.kv.putBoolean("install_referrer", true)
        } catch (e: Throwable) {
            Logger.ex("referrer", "parse", e)
        }
    }
}

fun connectReferrerService(context: Context) {
    if (MmkvStore.instance.kv.getBoolean("install_referrer", false)) {
        return
    }
    val installReferrerClient = m_2(context)
    val installReferrerStateListener = ReferrerStateListener(installReferrerClient)
    val applicationContext = installReferrerClient.c as Context
    val state = installReferrerClient.b
    // When b is 2 and both d and e are set, result 0 is reported straight away. When b is 1 or 3,
    // result 3 is reported and b is left unchanged.
    if (state == 2 && installReferrerClient.d != null && installReferrerClient.e != null) {
        h_2.b("Service connection is valid. No need to re-initialize.")
        installReferrerStateListener.onSetupFinished(0)
        return
    }
    if (state == 1) {
        h_2.c("Client is already in the process of connecting to the service.")
        installReferrerStateListener.onSetupFinished(3)
    } else if (state == 3) {
        h_2.c("Client was already closed and can't be reused. Please create another instance.")
        installReferrerStateListener.onSetupFinished(3)
    } else {
        h_2.b("Starting install referrer service setup.")
        val service = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
        service.setComponent(ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"))
        val intentServices = applicationContext.getPackageManager().queryIntentServices(service, 0)
        if (intentServices != null && !intentServices.isEmpty()) {
            val resolveInfo = intentServices[0]
            val serviceInfo = resolveInfo.serviceInfo
            if (serviceInfo != null) {
                val packageName = serviceInfo.packageName
                val className = serviceInfo.name
                // Requires Play Store 8.3.73 (version code 80837300) or later
                val compatible = "com.android.vending" == packageName && className != null && try {
                    applicationContext.getPackageManager().getPackageInfo("com.android.vending", 128).versionCode >= 80837300
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (compatible) {
                    val intent = Intent(service)
                    val connection = a_2(installReferrerClient, installReferrerStateListener)
                    // The connection is stored in e before binding because the state 2 shortcut
                    // above requires e to be set.
                    installReferrerClient.e = connection
                    val bindService: Boolean
                    try {
                        bindService = applicationContext.bindService(intent, connection, 1)
                    } catch (se: SecurityException) {
                        h_2.c("No permission to connect to service.")
                        installReferrerClient.b = 0
                        installReferrerStateListener.onSetupFinished(4)
                        return
                    }
                    // After a successful bind, no result is reported in this function and b is
                    // left as it was.
                    if (bindService) {
                        h_2.b("Service was bonded successfully.")
                        return
                    }
                    h_2.c("Connection to service is blocked.")
                    installReferrerClient.b = 0
                    installReferrerStateListener.onSetupFinished(1)
                    return
                }
                h_2.c("Play Store missing or incompatible. Version 8.3.73 or later required.")
                installReferrerClient.b = 0
                installReferrerStateListener.onSetupFinished(2)
                return
            }
        }
        // This is reached when no service resolves for the intent or the first match has no
        // serviceInfo. b goes back to 0 and result 2 is reported, the same result as an
        // incompatible store.
        installReferrerClient.b = 0
        h_2.b("Install Referrer service unavailable on device.")
        installReferrerStateListener.onSetupFinished(2)
    }
}
