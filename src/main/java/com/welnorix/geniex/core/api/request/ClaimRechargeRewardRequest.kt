package com.welnorix.geniex.core.api.request

//领取现金红利请求
data class ClaimRechargeRewardRequest(
    val recordId: Long,
    val userName: String?,
    val phoneNumber: String?,
    val region: String?,
    val city: String?,
    val address: String?,
    val remark: String?,
    val whatsAppAccount: String?
) : BalanceBaseRequest()
