/*
 * Builds an unfreeze request for the balance account with session fields. The login password is
 * run through md5 and then sha1WithKey, keyed by the session account, device data and this
 * request's timestamp, then uppercased.
 */
package com.welnorix.geniex.core.api.request

import app.support.UserSession
import app.traffic.CommonUtils
import java.util.Locale

class UnFreezeBalanceAccountRequest(
    pass: String
) : Request(true) {
    private val skyroamId: String?
    private val account: String?
    private val loginPassword: String

    init {
        val userSession = UserSession.instance
        skyroamId = userSession.skyroamId
        account = userSession.account

        val type = "PHONE"
        // Relies on Request's initializer having already set imei, model, timestamp and
        // vendorSign.
        val kEK = account + imei + model + timestamp + type + vendorSign
        loginPassword = CommonUtils.sha1WithKey(CommonUtils.md5(pass), kEK).uppercase(Locale.ROOT)
    }
}
