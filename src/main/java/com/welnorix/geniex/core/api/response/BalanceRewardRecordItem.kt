/*
 * Holds one reward record in mutable, mostly nullable fields and classifies it as physical or not
 * from its category and subCategory codes, which the companion constants name.
 */
package com.welnorix.geniex.core.api.response

class BalanceRewardRecordItem {
    var id: Long = 0L
    var activityId: Long? = null
    var rewardName: String? = null
    var rewardImageUrl: String? = null
    var category: Int? = null
    var subCategory: Int? = null

    // 1 可使用  2 已使用 3 已失效
    var exchangeStatus: Int? = null
    var activityType: String? = null

    var createTime: String? = null

    /**
     * True for category 2 with any subCategory except 1, and for category 3 with subCategory null
     * or 0; e.g. (2, null) and (3, 0) give true, (2, 1) and (3, 5) give false, and a null category
     * always gives false.
     */
    fun isPhysicalReward(): Boolean {
        return (category == TYPE_REAL && subCategory != SUB_TYPE_CODE)
                || (category == TYPE_VIRTUAL && subCategory == SUB_TYPE_DEFAULT1)
                || (category == TYPE_VIRTUAL && subCategory == SUB_TYPE_DEFAULT2)
    }

    companion object {

        /**
         * 商品类型, 1: 流量, 2: 实物, 3: 虚拟商品
         */
        const val TYPE_FLOW = 1
        const val TYPE_REAL = 2
        const val TYPE_VIRTUAL = 3

        /**
         * Holding null, this makes the check above match a record whose subCategory is missing.
         */
        private val SUB_TYPE_DEFAULT1 = null
        const val SUB_TYPE_CODE = 1
        const val SUB_TYPE_DATA_FREE = 2
        const val SUB_TYPE_INTEGRAL_EXTEND = 3
        const val SUB_TYPE_DEFAULT2 = 0
        const val SUB_TYPE_CODE_VELMEVIA = 4
        const val SUB_TYPE_BALANCE = 5
        const val SUB_TYPE_COUPON = 6

        /**
         * 商品状态, 1: 可使用, 2: 已使用, 3: 已失效
         */
        const val STATUS_NOT_REDEEM = 1
        const val STATUS_REDEEMED = 2
        const val STATUS_INVALID = 3
        /**
         * Code 4 extends the three statuses documented above.
         */
        const val STATUS_ACTIVE = 4

        const val TYPE_INTEGRAL = 4
    }
}
