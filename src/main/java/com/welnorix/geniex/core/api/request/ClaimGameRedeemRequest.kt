package com.welnorix.geniex.core.api.request

//转盘游戏领取兑换积分
data class ClaimGameRedeemRequest(
    val integralGameLotteryRecordId: Long,
    val userName: String?,
    val phoneNumber: String?,
    val region: String?,
    val city: String?,
    val address: String?,
    val remark: String?,
    val whatsAppAccount: String?
) : Request(true)
