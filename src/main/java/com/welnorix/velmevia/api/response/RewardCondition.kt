package com.welnorix.velmevia.api.response

/**
 * One stage of a paid-reward task. status moves LOCKED, LOADING, UNLOCKED, ACTIVATE, GET; nearly
 * marks the condition the user is closest to.
 */
class RewardCondition {
    /** The condition's id (the claim names it). */
    var rewardConditionId: Long? = null
    var status: String? = null
    var nearly: Boolean? = null
    var description: String? = null
    var rewardType: String? = null
    var rewardValue: String? = null
    var rewardImageUrl: String? = null
    var couponStatus: String? = null
    var marketingCouponRecordDTO: Coupon? = null
}
