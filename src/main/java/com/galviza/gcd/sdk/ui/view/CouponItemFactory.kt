/*
 * Builds a new coupon promotion row on each call, labelled with the coupons string, so it can
 * serve as a lazy initializer.
 */
package com.galviza.gcd.sdk.ui.view

import android.content.Context
import com.galviza.gcd.sdk.CouponPromotionItemView
import com.galviza.gcd.sdk.R

internal class CouponItemFactory (
    private val context: Context
): ()-> CouponPromotionItemView{
    override fun invoke(): CouponPromotionItemView {
        return CouponPromotionItemView(context, null, 0).apply {
            withPromotionKey(context.getString(R.string.gcd_coupons))
        }
    }
}
