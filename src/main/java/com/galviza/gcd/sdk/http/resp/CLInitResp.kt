/*
 * Wraps CLInitData as the data field of a CommonResult response.
 */
package com.galviza.gcd.sdk.http.resp

data class CLInitResp(
    val data: CLInitData?
) : CommonResult()
