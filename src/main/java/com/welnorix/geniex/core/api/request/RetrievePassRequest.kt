/*
 * Carries account, country code, captcha and a new password, run through md5 and uppercased, with
 * no session fields.
 */
package com.welnorix.geniex.core.api.request

import app.traffic.CommonUtils
import java.util.Locale

class RetrievePassRequest(
    private val account: String?,
    private val cc: String?,
    private val captcha: String?,
    pass: String
) : Request(false) {
    private val type = "PHONE"
    private val password = CommonUtils.md5(pass).uppercase(Locale.ROOT)
}
