/*
 * Holds the views of a normal SKU row. It offers two steps: hiding all the redemption-state views,
 * and showing an "ended" label with a rounded, tinted background. The extension properties at the
 * end map the binding's fields to the names these methods use.
 */
package com.welnorix.geniex.advertise.point.adapter.binder

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.geniex.R
import extensions.dpToPx
import extensions.hide
import extensions.show
import graphics.DrawableFactory
import app.util3.SkuViewHolderFields

class NormalSkuViewHolder(val binding: SkuViewHolderFields) : BaseViewHolder(binding.root) {
    /**
     * Hides the time-limit group, the purchase-limit group, the ended label and the stock
     * progress, so the row shows none of them.
     */
    fun hideRedemptionViews() {
        with(binding) {
            groupModeTimeLimit.hide()
            groupModeTimeLimitPurchaseLimit.hide()
            tvRedemptionEnded.hide()
            pgSkuStock.hide()
        }
    }

    /**
     * Shows the ended label with the given text on a gradient drawable with 3dp corners and the
     * point-progress theme colour; the other views keep whatever visibility they had.
     */
    fun showRedemptionEnded(context: Context, title: String) {
        with(binding) {
            tvRedemptionEnded.show()
            tvRedemptionEnded.apply {
                text = title
                background = DrawableFactory.newGradient(0).apply {
                    cornerRadius = dpToPx(3f).toFloat()
                    setColor(context.getColor(R.color.md_theme_point_progress))
                }
            }
        }
    }
}

// The row's views under the names the holder's methods use.
private val SkuViewHolderFields.groupModeTimeLimit get() = group
private val SkuViewHolderFields.groupModeTimeLimitPurchaseLimit get() = purchaseLimitGroup
private val SkuViewHolderFields.tvRedemptionEnded get() = redemptionEnded
private val SkuViewHolderFields.pgSkuStock get() = progress
