/*
 * CommonResult response whose data is a nullable list of OcEducateData items.
 */
package com.galviza.gcd.sdk.http.resp

data class OcEducateResp(
    val data: List<OcEducateData>?
) : CommonResult()
