/*
 * A ticket action button whose images and loading indicator follow one of five state codes. The
 * code is read from an XML attribute at inflation or set later through setState. Both constructors
 * inflate and bind the layout. setState first resets to a visible action image, the default icon
 * and a hidden loader, then adjusts for the given state.
 */
package com.welnorix.velmevia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import bj.TicketActionBinding
import com.welnorix.velmevia.utils.hideView
import com.welnorix.velmevia.utils.showView
import si.AppDrawableRes
import si.AppLayoutRes
import si.AppStyleableRes

/**
 * ticket 操作按钮，状态可以在 xml 属性里或通过 [setState] 设置
 */
class TicketActionView : FrameLayout {

    companion object {
        const val STATE_WAIT_ACTION = 0
        const val STATE_REFUNDED = 1
        /**
         * The values are not in declaration order (STATE_CANCEL is 3, STATE_BUSY is 2), and the
         * XML attribute is matched against these numbers.
         */
        const val STATE_CANCEL = 3
        const val STATE_BUSY = 2
        const val STATE_WORKING = 4
    }

    private var binding: TicketActionBinding? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateView(context, attrs)
    }

    fun inflateView(context: Context, attrs: AttributeSet?) {
        View.inflate(context, AppLayoutRes.q0, this)
        binding = TicketActionBinding.bind(this)

        // Without the attribute the state defaults to STATE_WAIT_ACTION; with null attrs setState
        // is not called and the inflated layout stays as is.
        attrs?.apply {
            val typedArray = context.obtainStyledAttributes(attrs, AppStyleableRes.e)
            val state = typedArray.getInt(AppStyleableRes.f, STATE_WAIT_ACTION)
            typedArray.recycle()
            setState(state)
        }
    }

    fun setState(state: Int) {

        binding?.apply {
            ivAction.let(::showView)
            ivIcon.setImageResource(AppDrawableRes.R0)
            loading.let(::hideView)
            // An unknown code matches no branch and leaves the reset defaults.
            when (state) {
                STATE_WAIT_ACTION -> {
                    ivAction.setImageResource(AppDrawableRes.P0)
                }

                STATE_REFUNDED -> {
                    ivAction.setImageResource(AppDrawableRes.O0)
                }

                STATE_CANCEL -> {
                    ivAction.setImageResource(AppDrawableRes.Q0)
                }

                STATE_BUSY -> {
                    ivAction.let(::hideView)
                    ivIcon.setImageResource(AppDrawableRes.S0)
                    loading.let(::showView)
                }

                STATE_WORKING -> {
                    ivAction.setImageResource(AppDrawableRes.N0)
                }
            }
        }
    }
}
