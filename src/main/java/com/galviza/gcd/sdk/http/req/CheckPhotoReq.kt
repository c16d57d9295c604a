/*
 * Wraps a nullable bizInfo string as a BaseReq subtype; bizInfo is var, so it can be reassigned
 * after construction.
 */
package com.galviza.gcd.sdk.http.req

data class CheckPhotoReq(var bizInfo: String?) : BaseReq()
