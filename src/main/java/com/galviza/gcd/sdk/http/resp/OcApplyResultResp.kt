package com.galviza.gcd.sdk.http.resp

/**
 * 申请结果查询
 * ok card
 */
data class OcApplyResultResp(
    val data: OcApplyResultData?
) : CommonResult()
