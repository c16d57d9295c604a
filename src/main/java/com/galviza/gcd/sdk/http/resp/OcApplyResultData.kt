package com.galviza.gcd.sdk.http.resp

/**
 * 申请结果查询
 */
data class OcApplyResultData(
    val applyId: String?,
    val applyStatus: Int?,
    /**可用余额*/
    val availableBalance: Long?,
    /**总额度*/
    val creditQuota: Long?,
    /**超额还款余额*/
    val overpaymentBalance: Long?,
    val errorContent : String?,
    /**申请来源*/
    val applySource: Int?
)
