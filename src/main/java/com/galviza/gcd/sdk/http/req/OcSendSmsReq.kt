package com.galviza.gcd.sdk.http.req

/**
 * Request of the wallet-binding code; bizInfo is an OcSendSmsData as JSON.
 */
data class OcSendSmsReq(val bizInfo: String?) : BaseReq()
