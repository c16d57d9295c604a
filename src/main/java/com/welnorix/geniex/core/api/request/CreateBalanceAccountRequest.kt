/*
 * Holds data for creating a balance account: the pay password is stored as uppercase MD5 (null if
 * none given), and skyroamId is read from the session at construction.
 */
package com.welnorix.geniex.core.api.request

import java.util.Locale
import app.support.UserSession
import app.traffic.CommonUtils

class CreateBalanceAccountRequest(payPassword: String?=null) : Request(true) {
    private val password: String? = payPassword?.let { CommonUtils.md5(it).uppercase(Locale.ROOT) }
    private val skyroamId = UserSession.instance.skyroamId
    private val firstRechargeTaskId: Int?=null
}
