package com.welnorix.geniex.core.api.request

import java.math.BigDecimal

//充值流量达指定金额后，领取流量
data class ClaimRewardByThresholdRequest(
    val threshold: BigDecimal
) : BalanceBaseRequest()
