/*
 * Carries old and new passwords, each run through md5 and uppercased, with session fields and no
 * per-request key.
 */
package com.welnorix.geniex.core.api.request

import app.traffic.CommonUtils
import java.util.Locale

class UpdatePassRequest(
    oldPass: String,
    newPass: String
) : Request(true) {
    private val oldPassword: String
    private val password: String

    init {
        oldPassword = CommonUtils.md5(oldPass).uppercase(Locale.ROOT)
        password = CommonUtils.md5(newPass).uppercase(Locale.ROOT)
    }
}
