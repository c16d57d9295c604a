package com.galviza.gcd.sdk.http.req

/**
 * Request of the OK card education list; bizInfo is an OcEducateData as JSON.
 */
data class OcEducateReq(val bizInfo: String?) : BaseReq()
