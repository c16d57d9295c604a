/*
 * Request wrapper carrying one nullable bizInfo string on top of BaseReq.
 */
package com.galviza.gcd.sdk.http.req

data class OcApplyReq(val bizInfo: String?) : BaseReq()
