/*
 * Shows a stock level as a progress bar with a text label, checking for its three child views when
 * constructed. The progress setter clamps the fraction and writes it to the bar as a whole
 * percent, and onSizeChanged writes the stored value again after every resize.
 */
package com.welnorix.geniex.advertise.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import bindings.ViewHolderBinding
import com.welnorix.geniex.R
import app.util3.ViewFinder

/**
 * sku 推广活动库存信息。
 */
class SkuStockProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) :
    FrameLayout(context, attrs) {
    private val binding: ViewHolderBinding

    var progress: Float = DEFAULT_PROGRESS
        set(value) {
            field = value
            // Values above 1 become 1 and values strictly between 0 and 0.05 become 0.05, so
            // positive stock always shows a sliver while 0 stays 0; e.g. 0.02 shows 5, 0.37 shows
            // 37, 1.3 shows 100.
            if (field > MAX_PROGRESS) field = MAX_PROGRESS
            if (field < MIN_PROGRESS && field > DEFAULT_PROGRESS) field = MIN_PROGRESS
            (binding.firstView as ProgressBar).progress = (field * 100).toInt()
        }

    var progressText: String = ""
        set(value) {
            field = value
            (binding.secondView as TextView).text = value
        }

    companion object {
        const val DEFAULT_PROGRESS = 0f
        const val MAX_PROGRESS = 1f
        const val MIN_PROGRESS = .05f
    }

    init {
        inflate(context, R.layout.layout_sku_stock_progress, this)

        // 按 ID 查找必需的子视图，缺失时抛出异常。
        fun <T : View> requireChild(id: Int): T =
            ViewFinder.findChildViewById<T>(id, this)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(id)
                )

        requireChild<ImageView>(R.id.iv_progress)
        val progressBar = requireChild<ProgressBar>(R.id.progress)
        val progressTextView = requireChild<TextView>(R.id.tv_progress)
        binding = ViewHolderBinding(this, progressBar, progressTextView, 26)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        (binding.firstView as ProgressBar).progress = (progress * 100).toInt()
    }
}
