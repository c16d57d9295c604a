package com.welnorix.velmevia.api.response

import java.math.BigDecimal

/**
 * A paid-reward task: an order amount or order count to reach, with its stage conditions.
 */
class RewardTask {
    var taskId: Long? = null
    var taskName: String? = null
    var taskType: String? = null
    var validityPeriod: String? = null
    var currency: String? = null
    var orderAmount: BigDecimal? = null
    var orderCount: Int? = null
    var rewardConditionDTOList: List<RewardCondition>? = null
    var description: String? = null
}
