/*
 * Builds a registration request without session fields, carrying OS release and fingerprint, the
 * password run through md5 and uppercased, a signature, and an optional gsim version tag.
 */
package com.welnorix.geniex.core.api.request

import android.os.Build
import app.util3.PointExchangeScreens
import app.traffic.CommonUtils
import java.util.Locale

open class RegisterRequest(
    private val account: String,
    pass: String,
    private val type: String,
    private val cc: String?,
    private val captcha: String?
) : Request(false) {
    private val phoneSystemVersion: String
    private val osVersion: String
    private val password: String
    private val sign: String
    private val gsimTag: String?

    init {
        phoneSystemVersion = Build.VERSION.RELEASE
        osVersion = Build.FINGERPRINT
        // Unlike the login request, the password itself is not mixed with the per-request key.
        password = CommonUtils.md5(pass).uppercase(Locale.ROOT)
        // Request signature over account, device and time data
        val kEK = account + imei + model + timestamp + type + vendorSign
        // The signed value is the md5 of a fixed string, so only the key changes from one request
        // to the next, for instance through its timestamp.
        sign = CommonUtils.sha1WithKey(CommonUtils.md5("REGISTER_SIGN_KEY_PLACEHOLDER"), kEK).uppercase(Locale.ROOT)
        val sysOsiTypeProp = PointExchangeScreens.getSystemProperty("sys.skyroam.osi.type")
        gsimTag = if ("gsim" == sysOsiTypeProp) {
            PointExchangeScreens.getSystemProperty("sys.skyroam.osi.version")
        } else {
            null
        }
    }
}
