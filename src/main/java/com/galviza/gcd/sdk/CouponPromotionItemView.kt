package com.galviza.gcd.sdk

import android.content.Context
import android.util.AttributeSet

/**
 * The coupon row of the promotion block; a click opens the coupon list.
 */
class CouponPromotionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentPromotionView(context, attrs, defStyleAttr, STYLE_COUPON) {
    companion object {
        const val STYLE_COUPON = 2
    }
}
