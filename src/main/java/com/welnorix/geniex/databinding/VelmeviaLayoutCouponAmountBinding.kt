package com.welnorix.geniex.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.welnorix.geniex.R

/** Views of velmevia_layout_coupon_amount: a voucher's amount off, or its percentage off. */
class VelmeviaLayoutCouponAmountBinding private constructor(
    val root: View,
    val tvReduceAmount: TextView,
    val tvPercentValue: TextView,
    val tvOff: TextView,
    val groupCouponPercent: Group,
) {
    companion object {
        /** Looks the views up in [view], the view the layout was merged into. */
        @JvmStatic
        fun bind(view: View): VelmeviaLayoutCouponAmountBinding {
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return VelmeviaLayoutCouponAmountBinding(
                view,
                required(R.id.tv_reduce_amount),
                required(R.id.tv_percent_value),
                required(R.id.tv_off),
                required(R.id.group_coupon_percent),
            )
        }
    }
}
