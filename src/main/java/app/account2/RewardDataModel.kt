/*
 * Holds one reward record in DataModel2, with every field nullable so that any field may be
 * absent.
 */
package app.account2

import java.math.BigDecimal

data class DataModel2(
    val category: Int?,
    val couponThresholdAmount: BigDecimal?,  // 优惠券使用门槛，金额
    val couponThresholdCurrency: String?, // 优惠券使用门槛，币种
    val dataSpec: Int?, // 流量规格
    val rewardDesc: String?, // 奖品描述
    val rewardId: Int?,
    val rewardName: String?, // 奖品名称
    val rewardValidity: String?,
    val subCategory: Int?,
)
