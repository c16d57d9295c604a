/*
 * Groups a nullable list of Coupon under one nullable status string.
 */
package com.welnorix.velmevia.api.response

data class CouponGroup(

    // 优惠券状态
    val status: String?,

    // 优惠卷列表
    val couponList: List<Coupon>?

)
