/*
 * Holds a balance transfer of an amount to a recipient, deriving password the same way as
 * BalancePayRequest but with account from BalanceBaseRequest.
 */
package com.welnorix.geniex.core.api.request

import java.util.Locale
import app.traffic.CommonUtils

class BalanceTansferRequset(payPassword: String?, private val transferAmount: String, private val recipientId: String) : BalanceBaseRequest() {
    private val password: String = CommonUtils.sha1WithKey(
        CommonUtils.md5(payPassword.orEmpty()),
        "$account$imei$model${timestamp}PHONE$vendorSign"
    ).uppercase(Locale.getDefault())

}
