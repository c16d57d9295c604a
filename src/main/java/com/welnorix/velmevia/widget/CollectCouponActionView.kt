/*
 * A rounded white action button for coupon collection that switches between a text label and a
 * loading indicator. init inflates and binds the layout and draws a white background with 10dp
 * corners. When XML attributes exist, init applies the state read from the first styleable
 * attribute, defaulting to 0. Callers change the state later through setState.
 */
package com.welnorix.velmevia.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.welnorix.geniex.R
import com.welnorix.geniex.databinding.VelmeviaLayoutCollectCouponActionBinding
import accumulate.ui.AccumulateUi

class CollectCouponActionView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    private val binding: VelmeviaLayoutCollectCouponActionBinding

    init {
        View.inflate(context, R.layout.velmevia_layout_collect_coupon_action, this)
        binding = VelmeviaLayoutCollectCouponActionBinding.bind(this)
        background = GradientDrawable().apply {
            cornerRadius = AccumulateUi.dpToPx(10F)
            setColor(Color.WHITE)
        }
        // With null attrs no state is applied, so both children keep the visibility and text set
        // in the layout.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CollectCouponActionView)
            // Reads index 0 of the styleable array, giving 0 when the attribute is not set.
            val actionViewType: Int = typedArray.getInt(0, 0)
            typedArray.recycle()
            setState(actionViewType)
        }
    }

    fun setState(actionViewType: Int) {
        val tvAction = binding.tvAction
        val llLoading = binding.llLoading
        // States: 0 shows "use" uppercased, 1 shows "claim" uppercased, 2 shows only the loading
        // row, and 3 shows "use later" as written. Any other value leaves the view unchanged.
        when(actionViewType) {
            1 -> {
                AccumulateUi.hide(llLoading)
                AccumulateUi.show(tvAction)
                // Kotlin's uppercase() is locale-invariant, so the label is uppercased the same
                // way in every locale.
                tvAction.text = context.getString(R.string.velmevia_claim).uppercase()
            }
            2 -> {
                AccumulateUi.show(llLoading)
                AccumulateUi.hide(tvAction)
            }
            3 -> {
                AccumulateUi.hide(llLoading)
                AccumulateUi.show(tvAction)
                tvAction.text = context.getString(R.string.velmevia_use_later)
            }
            0 -> {
                AccumulateUi.hide(llLoading)
                AccumulateUi.show(tvAction)
                tvAction.text = context.getString(R.string.velmevia_use).uppercase()
            }
        }
    }
}
