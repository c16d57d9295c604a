package com.galviza.gcd.sdk.http.req

import com.galviza.gcd.sdk.config.ConfigCenter

/**
 * Who asks for the wallet-binding code: the session's phone and user, read when this is built.
 */
data class OcSendSmsData(
    val mobileNo: String? = ConfigCenter.get().phone,
    val userId: String? = ConfigCenter.get().userId
)
