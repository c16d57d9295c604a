/*
 * Builds a login request without session fields, adding OS release, build fingerprint, the
 * account, a password hashed with a per-request key, and an optional gsim version tag.
 */
package com.welnorix.geniex.core.api.request

import android.os.Build
import android.text.TextUtils
import app.util3.PointExchangeScreens
import app.traffic.CommonUtils
import java.util.Locale

open class LoginRequest(
    acc: String,
    pass: String,
    private val type: String,
    val cc: String?,
    private val captcha: String?
) : Request(false) {
    private val phoneSystemVersion: String
    private val osVersion: String
    val account: String
    private val password: String
    private val gsimTag: String?

    init {
        phoneSystemVersion = Build.VERSION.RELEASE
        osVersion = Build.FINGERPRINT
        // A blank acc falls back to the device IMEI.
        account = if (TextUtils.isEmpty(acc)) imei else acc
        this.password = if (!TextUtils.isEmpty(pass)) {
            // Password hash is signed with account, device and time data
            val kEK = account + imei + model + timestamp + type + vendorSign
            CommonUtils.sha1WithKey(CommonUtils.md5(pass), kEK).uppercase(Locale.ROOT)
        } else {
            // An empty password is sent empty rather than hashed.
            pass
        }
        val sysOsiTypeProp = PointExchangeScreens.getSystemProperty("sys.skyroam.osi.type")
        // Set only when the OSI type property equals gsim; otherwise null.
        gsimTag = if ("gsim" == sysOsiTypeProp) {
            PointExchangeScreens.getSystemProperty("sys.skyroam.osi.version")
        } else {
            null
        }
    }
}
