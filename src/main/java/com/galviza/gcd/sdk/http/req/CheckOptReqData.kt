/*
 * Pairs a verifyCode with a userId that defaults to ConfigCenter.get().userId on each
 * construction.
 */
package com.galviza.gcd.sdk.http.req

import com.galviza.gcd.sdk.config.ConfigCenter

data class CheckOptReqData(val verifyCode: String?, val userId: String? = ConfigCenter.get().userId)
