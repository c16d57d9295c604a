/*
 * Single-flag result that is true when a new coupon is reported.
 */
package com.welnorix.velmevia.api.response

data class NewCouponResult(

    // 是否有新优惠券
    val newCoupon: Boolean
)
