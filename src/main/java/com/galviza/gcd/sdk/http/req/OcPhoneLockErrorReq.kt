package com.galviza.gcd.sdk.http.req

/**
 * Report of a phone-lock error; bizInfo is an OcPhoneLockErrorReqData as JSON.
 */
data class OcPhoneLockErrorReq(val bizInfo: String?) : BaseReq()
