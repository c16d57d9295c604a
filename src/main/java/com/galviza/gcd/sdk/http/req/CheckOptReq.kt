/*
 * Wraps one nullable bizInfo string as a BaseReq subtype with data-class equality.
 */
package com.galviza.gcd.sdk.http.req

data class CheckOptReq(val bizInfo: String?) : BaseReq()
