/*
 * Pairs a nullable Int method with a userId that defaults to ConfigCenter.get().userId when
 * omitted.
 */
package com.galviza.gcd.sdk.http.req

import com.galviza.gcd.sdk.config.ConfigCenter

data class ResendOptReqData(val method: Int?, val userId: String? = ConfigCenter.get().userId)
