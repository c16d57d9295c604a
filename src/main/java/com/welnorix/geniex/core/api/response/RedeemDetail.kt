/*
 * Describes one redeemed reward: item, time, delivery and contact details, exchange code and
 * banner links, statuses, source and coupon threshold. Its category and subCategory decide
 * isPhysicalReward by the same code rules as the record item, and the companion names the
 * category, subCategory, status and source codes.
 */
package com.welnorix.geniex.core.api.response

import java.math.BigDecimal

class RedeemDetail(
    /**
     * 兑换记录id
     */
    val id: Long,
    val integralSkuName: String?,
    val integralSkuImage: String?,
    val integralSkuDetail: String?,
    val timeLines: String?,
    val integralCount: Int?,
    val exchangeTime: String?,
    /**
     * 1: 流量产品, 2: 实际产品, 3: 虚拟产品
     */
    val category: Int,
    val subCategory: Int?,
    val userName: String?,
    val phoneNumber: String?,
    val region: String?,
    val city: String?,
    val address: String?,
    val remark: String?,
    val whatsAppAccount: String?,
    val exchangeCode: String?,
    val bannerImg: String?,
    val bannerJumpUrl: String?,
    //1-可使用 2-已使用 3-已失效 4-可激活
    val couponStatus: Int?,
    val bannerJumpOuterFlag: Boolean?,
    val exchangeCodeJumpUrl: String?,
    val exchangeCodeJumpOuterFlag: Boolean?,
    val velmeviaExchangeCodeType: String?,
    //状态 1：可使用 2：已使用 3：已失效
    val exchangeStatus: Int?,
    //来源 1：积分兑换 2：抽奖 3:充值奖励
    val sourceType: Int,
    val rewardValidity: String?,
    val couponThresholdAmount: BigDecimal?,
    val couponThresholdCurrency: String?,
    val dataSpec: Int?
) {
    /**
     * Not a constructor parameter, so constructing a RedeemDetail leaves it null.
     */
    val integralSkuId: Long? = null

    /**
     * Computed on each read; category is non-null here, so (2, null) gives true, (2, 1) false, (3,
     * 0) true, and category 1 or 4 always false.
     */
    val isPhysicalReward: Boolean
        get() = (category == CAT_REAL_PRODUCT && subCategory != SUB_CAT_REDEEM_CODE)
                || (category == CAT_VIRTUAL_PRODUCT && subCategory == SUB_CAT_DEFAULT1)
                || (category == CAT_VIRTUAL_PRODUCT && subCategory == SUB_CAT_DEFAULT2)

    companion object {

        /**
         * 商品类型, 1: 流量, 2: 实物, 3: 虚拟商品
         */
        const val CAT_FLOW_PRODUCT = 1
        const val CAT_REAL_PRODUCT = 2
        const val CAT_VIRTUAL_PRODUCT = 3
        // Category 4 lies outside the three types in the comment above and never counts as
        // physical.
        const val CAT_COIN_PRODUCT = 4

        // Holds null, so comparing subCategory with it tests for a missing subCategory.
        private val SUB_CAT_DEFAULT1 = null
        const val SUB_CAT_REDEEM_CODE = 1
        const val SUB_CAT_FREE_DATA_PRODUCT = 2
        const val SUB_CAT_EXTENSION = 3
        const val SUB_CAT_DEFAULT2 = 0
        const val SUB_CAT_VELMEVIA_REDEEM_CODE = 4
        const val SUB_CAT_BALANCE = 5
        const val SUB_CAT_VELMEVIA_TICKET = 6

        /**
         * 商品状态, 1: 可使用, 2: 已使用, 3: 已失效
         */
        const val STATUS_NOT_REDEEM = 1
        const val STATUS_REDEEMED = 2
        const val STATUS_INVALID = 3
        // Code 4 matches the activatable state in the couponStatus comment.
        const val STATUS_ACTIVE = 4


        const val SOURCE_TYPE_REDEEM = 1
        const val SOURCE_TYPE_LOTTERY = 2
        const val SOURCE_TYPE_RECHARGE_REWARD = 3
    }
}
