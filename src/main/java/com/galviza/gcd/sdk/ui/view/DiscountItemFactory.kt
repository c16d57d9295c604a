/*
 * Builds a new discount promotion row on each call, labelled with the discount string, so it can
 * serve as a lazy initializer.
 */
package com.galviza.gcd.sdk.ui.view

import android.content.Context
import com.galviza.gcd.sdk.DiscountPromotionItemView
import com.galviza.gcd.sdk.R

internal class DiscountItemFactory (
    private val context: Context
): ()-> DiscountPromotionItemView{
    override fun invoke(): DiscountPromotionItemView {
        return DiscountPromotionItemView(context, null, 0).apply {
            withPromotionKey(context.getString(R.string.gcd_str_discount))
        }
    }
}
