/*
 * Holds a payment request whose password is built at construction: MD5 of the pay password (empty
 * if null), then keyed SHA-1 using account, imei, model, timestamp, PHONE and vendorSign joined,
 * then uppercased.
 */
package com.welnorix.geniex.core.api.request

import java.util.Locale
import app.traffic.CommonUtils

class BalancePayRequest(private val transactionNo: String, payPassword: String?, private val account: String) : Request(true) {
    private val password: String = CommonUtils.sha1WithKey(
        CommonUtils.md5(payPassword.orEmpty()),
        "$account$imei$model${timestamp}PHONE$vendorSign"
    ).uppercase(Locale.getDefault())

    override fun toParams()= throw NullPointerException()

}
