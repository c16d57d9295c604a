/*
 * Builds a pay-password reset with session fields plus the session's skyroamId and account. The
 * new password is only run through md5 and uppercased. The old and login passwords, when given,
 * are run through md5 and then sha1WithKey, keyed by the concatenated account, device data, PHONE
 * type and this request's timestamp.
 */
package com.welnorix.geniex.core.api.request

import app.support.UserSession
import app.traffic.CommonUtils
import java.util.Locale

class ResetPayPassRequest(
    newPass: String,
    oldPass: String? = null,
    captcha: String? = null,
    loginPass: String? = null
) : Request(true) {

    private val skyroamId: String?
    private val account: String?
    private val newPassword: String
    private val oldPassword: String?
    private val loginPassword: String?
    private val captcha: String? = captcha

    init {
        val userSession = UserSession.instance
        skyroamId = userSession.skyroamId
        account = userSession.account

        val type = "PHONE"
        // A null session account is concatenated as the text null.
        val kEK = account + imei + model + timestamp + type + vendorSign
        newPassword = CommonUtils.md5(newPass).uppercase(Locale.ROOT)
        oldPassword = if (oldPass != null) {
            CommonUtils.sha1WithKey(CommonUtils.md5(oldPass), kEK).uppercase(Locale.ROOT)
        } else {
            null
        }
        loginPassword = if (loginPass != null) {
            CommonUtils.sha1WithKey(CommonUtils.md5(loginPass), kEK).uppercase(Locale.ROOT)
        } else {
            null
        }
    }
}
