/*
 * Wraps one nullable bizInfo string as a BaseReq subtype, with the same shape as CheckOptReq.
 */
package com.galviza.gcd.sdk.http.req

data class ResendOptReq(val bizInfo: String?) : BaseReq()
