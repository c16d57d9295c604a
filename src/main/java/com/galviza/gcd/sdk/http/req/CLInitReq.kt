/*
 * Request wrapper carrying one nullable bizInfo string on top of BaseReq.
 */
package com.galviza.gcd.sdk.http.req

data class CLInitReq(val bizInfo: String?) : BaseReq()
