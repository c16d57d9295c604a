/*
 * Mutable coupon model whose fields all start null except expand, which starts false, and whose
 * string fields hold codes such as those in the companion object. As a DescribedType it reports
 * its kind through type(), which separates commodity coupons from every other coupon.
 */
package com.welnorix.velmevia.api.response

import app.lifecycle.util.DescribedType
import java.math.BigDecimal

/**
 * 优惠券信息
 */
class Coupon : DescribedType {

    var couponRecordId: Long? = null // 券记录ID
    var couponTaskId: Long? = null // 优惠券任务ID
    var couponName: String? = null // 券名称
    var couponCode: String? = null // 券code
    var couponTagIcon: String? = null // 券Tag图标
    var couponType: String? = null // 券类型
    var useAmount: BigDecimal? = null // 用券金额
    var reduceAmount: BigDecimal? = null // 减免金额
    var fitScopeType: String? = null // 适用范围类型
    var useTimeType: String? = null // 使用时间类型
    var validityText: String? = null // 有效期文本
    var receiveQuantity: Long? = null // 已领数量
    var issueQuantity: Long? = null // 发行数量
    var useThreshold: Int? = null // 是否存在使用门槛
    var couponStatus: String? = null // 券状态
    var couponDesc: String? = null // 使用说明
    var discount: Double? = null // 折扣
    var useStartTime: String? = null // 券开始生效时间
    var couponTaskReceiveStatus: String? = null // 券任务领取状态
    var expireCountdown: Long? = null // 领取过期倒计时
    var currency: String? = null // 货币类型
    var selected: Boolean? = null // 是否选中
    /**
     * Non-null with default false, so code can test it without a null check, unlike selected.
     */
    var expand: Boolean = false // 是否展开

    /**
     * A null couponType, or any value other than COMMODITY such as VOUCHER_OFF, yields
     * "coupon_detailed"; the comparison is case-sensitive, so "commodity" also falls through.
     */
    override fun type(): String {
        // 如果该券是商品券则type返回空字符串
        return if (couponType != null && couponType == COUPON_TYPE_COMMODITY) {
            ""
        } else {
            "coupon_detailed"
        }
    }

    /**
     * Among these constants only COUPON_TYPE_COMMODITY is read in this class, by type(); the rest
     * are plain string and Int codes for callers to compare against the fields.
     */
    companion object {
        const val COUPON_STATUS_NOT_GET = "NOT_GET"
        const val COUPON_STATUS_GET = "GET"
        const val COUPON_STATUS_INVALID = "INVALID"
        const val COUPON_STATUS_FINISHED = "FINISHED"
        const val COUPON_STATUS_EXPIRE = "EXPIRE"
        const val COUPON_STATUS_USING = "USING"
        const val COUPON_STATUS_USED = "USED"
        const val COUPON_TYPE_VOUCHER_DEDUCTION = "VOUCHER_DEDUCTION" // 满减券
        const val COUPON_TYPE_VOUCHER_OFF = "VOUCHER_OFF" // 折扣券
        const val COUPON_TYPE_VOUCHER_BREAK = "VOUCHER_BREAK" // 破价券
        const val COUPON_TYPE_COMMODITY = "COMMODITY" // 商品券
        const val COUPON_TYPE_FIX_MONEY = "FIX_MONEY" // 固定面额
        const val RECEIVE_STATUS_TO_BE_COLLECTED = "TO_BE_COLLECTED" // 待领取
        const val RECEIVE_STATUS_TO_BE_USED = "TO_BE_USED" // 去使用
        const val RECEIVE_STATUS_LOADING = "LOADING" // 领取中
        /**
         * Same value as COUPON_STATUS_FINISHED, so a bare "FINISHED" string cannot tell which
         * group it belongs to without knowing its field.
         */
        const val RECEIVE_STATUS_FINISHED = "FINISHED" // 已领完
        const val RECEIVE_STATUS_LIMIT_EXCEEDED = "LIMIT_EXCEEDED" // 限领超额
        const val USE_STATUS_AVAILABLE = "AVAILABLE" // 可用
        const val USE_STATUS_AMOUNT_LESS_THAN_ERROR = "AMOUNT_LESS_THAN_ERROR" // 订单金额未满足券的金额要求
        const val USE_STATUS_NOT_YET_START_TIME = "NOT_YET_START_TIME" // 使用时间未到
        const val USE_STATUS_SKU_NOT_CONFORM = "SKU_NOT_CONFORM" // 套餐不符合
        const val USE_STATUS_AMOUNT_NOT_CONFORM = "AMOUNT_NOT_CONFORM" // 订单金额不属于券指定的金额
        const val USE_STATUS_DISCOUNT_NOT_SHARED = "DISCOUNT_NOT_SHARED" // 不允许同享优惠
        const val FIT_SCOPE_TYPE_ALL = "ALL" // 全部
        const val FIT_SCOPE_TYPE_SKU = "SKU" // 指定套餐
        const val FIT_SCOPE_TYPE_CATEGORY = "CATEGORY" // 品类
        const val USE_TIME_TYPE_VALIDITY = "VALIDITY_TIME" // 领取后有效期
        const val USE_TIME_TYPE_SPECIFIED = "SPECIFIED_TIME" // 指定的时间
        /**
         * Int, matching the type of useThreshold rather than a string code.
         */
        const val VAL_USE_THRESHOLD_EXIST = 1 // 存在使用门槛
    }
}
