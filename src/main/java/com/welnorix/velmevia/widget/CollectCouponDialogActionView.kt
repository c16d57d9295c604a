/*
 * A fixed-size action view for a coupon dialog that shows either an uppercased claim label or a
 * loading indicator. init inflates and binds the layout and applies the state from attribute index
 * 0 when attributes are given. It then converts 64 by 16 dp to pixels, and onMeasure reports that
 * size whatever the parent allows.
 */
package com.welnorix.velmevia.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welnorix.geniex.R
import com.welnorix.geniex.databinding.VelmeviaLayoutCollectCouponDialogActionBinding
import accumulate.ui.AccumulateUi

class CollectCouponDialogActionView(
    context: Context,
    attrs: AttributeSet?,
): FrameLayout(context, attrs, 0) {

    private val binding: VelmeviaLayoutCollectCouponDialogActionBinding
    private val widthPx: Int
    private val heightPx: Int

    init {
        inflate(context, R.layout.velmevia_layout_collect_coupon_dialog_action, this)
        binding = VelmeviaLayoutCollectCouponDialogActionBinding.bind(this)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CollectCouponDialogActionView)
            val actionViewType: Int = typedArray.getInt(0, 0)
            typedArray.recycle()
            // setState runs before widthPx and heightPx are assigned; it does not read them, and
            // measurement happens later.
            setState(actionViewType)
        }
        widthPx = AccumulateUi.intDpToPixels(64)
        heightPx = AccumulateUi.intDpToPixels(16)
    }

    fun setState(actionViewType: Int) {
        val root = binding.root
        val tvAction = binding.tvAction
        val llLoading = binding.llLoading
        // Here 0 is the claim label and 1 is loading, a different numbering from
        // CollectCouponActionView. Both states set the same background, and other values change
        // nothing.
        when(actionViewType) {
            0 -> {
                AccumulateUi.hide(llLoading)
                AccumulateUi.show(tvAction)
                tvAction.text = context.getString(R.string.velmevia_claim).uppercase()
                root.setBackgroundResource(R.drawable.velmevia_shape_white_soild)
            }
            1 -> {
                AccumulateUi.show(llLoading)
                AccumulateUi.hide(tvAction)
                root.setBackgroundResource(R.drawable.velmevia_shape_white_soild)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This must follow super.onMeasure, which sets its own measured size; the measure specs
        // are ignored.
        setMeasuredDimension(widthPx, heightPx)
    }
}
