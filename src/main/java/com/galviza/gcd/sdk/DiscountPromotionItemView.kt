package com.galviza.gcd.sdk

import android.content.Context
import android.util.AttributeSet

/**
 * The discount row of the promotion block; its icon is the on/off switch of the discount.
 */
class DiscountPromotionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentPromotionView(context, attrs, defStyleAttr, STYLE_DISCOUNT) {
    companion object {
        const val STYLE_DISCOUNT = 1
    }
}
