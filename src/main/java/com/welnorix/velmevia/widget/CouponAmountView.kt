/*
 * Shows a coupon's value either as a percentage off or as a formatted reduction amount. When XML
 * attributes are given, init sets the text sizes, with defaults of 30, 30 and 11, and the colours:
 * white for style 0 and black otherwise. Without attributes, the layout's own sizes and colours
 * stay. setCoupon uses discount when it is present and otherwise formats reduceAmount, shrinking
 * the text for long strings or rupiah currencies.
 */
package com.welnorix.velmevia.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welnorix.geniex.R
import com.welnorix.geniex.databinding.VelmeviaLayoutCouponAmountBinding
import com.welnorix.velmevia.api.response.Coupon
import accumulate.ui.AccumulateUi
import app.util3.PriceFormatter
import java.math.BigDecimal

/**
 * coupon reduce amount view
 */
class CouponAmountView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    private val binding: VelmeviaLayoutCouponAmountBinding

    init {
        val container: View = View.inflate(getContext(), R.layout.velmevia_layout_coupon_amount, this)
        binding = VelmeviaLayoutCouponAmountBinding.bind(container)
        val tvOff = binding.tvOff
        val tvPercentValue = binding.tvPercentValue
        val tvReduceAmount = binding.tvReduceAmount
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CouponAmountView)
            val amountSize: Int = typedArray.getInteger(0, 30)
            val percentageSize: Int = typedArray.getInteger(5, 30)
            val offSize = typedArray.getInteger(3, 11)
            val style = typedArray.getInt(1, 0)
            // The integer attributes become sizes in sp through TextView's textSize setter.
            tvReduceAmount.textSize = amountSize.toFloat()
            tvPercentValue.textSize = percentageSize.toFloat()
            tvOff.textSize = offSize.toFloat()
            if (style == 0) {
                tvReduceAmount.setTextColor(Color.WHITE)
                tvPercentValue.setTextColor(Color.WHITE)
                tvOff.setTextColor(Color.WHITE)
            } else {
                tvReduceAmount.setTextColor(Color.BLACK)
                tvPercentValue.setTextColor(Color.BLACK)
                tvOff.setTextColor(Color.BLACK)
            }
            typedArray.recycle()
        }
    }

    fun setCoupon(coupon: Coupon) {
        val discount = coupon.discount
        if (discount != null) {
            // discount is read as the fraction paid. For example, 0.85 becomes 85 after
            // movePointRight(2), giving 100 - 85 = 15 and the text "15%". toInt truncates, so
            // 0.855 also yields 15.
            val percent = (100 - BigDecimal(discount.toString()).movePointRight(2).toInt()).toString()
            AccumulateUi.hide(binding.tvReduceAmount)
            AccumulateUi.show(binding.groupCouponPercent)
            binding.tvPercentValue.text = "$percent%"
            // Returning here skips the amount branch, so a percentage coupon never shows a reduce
            // amount.
            return
        }
        val reduceAmount = PriceFormatter.format(coupon.currency, coupon.reduceAmount)
        // When PriceFormatter gives null, nothing changes, and the views keep their earlier
        // visibility and text.
        if (reduceAmount != null) {
            val tvReduceAmount = binding.tvReduceAmount
            var isIDR = false
            if ("IDR".equals(coupon.currency, true)
                || "Rp".equals(coupon.currency, true)) isIDR = true
            AccumulateUi.hide(binding.groupCouponPercent)
            AccumulateUi.show(tvReduceAmount)
            tvReduceAmount.text = reduceAmount
            // Length over 10 wins over the rupiah check. For example, a 12-character string drops
            // to 10, and a 9-character IDR string drops to 14. Otherwise the size from init or the
            // layout stays.
            if (reduceAmount.length > 10) {
                tvReduceAmount.textSize = 10f
            } else if (reduceAmount.length > 5 || isIDR) {
                tvReduceAmount.textSize = 14f
            }
        }
    }
}
