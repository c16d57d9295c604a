/*
 * Holds the views of a recommended SKU row and can switch the row to a disabled look. The
 * extension properties at the end map the binding's fields to the names that method uses.
 */
package com.welnorix.geniex.advertise.point.adapter.binder

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import extensions.hide
import extensions.show
import rows.RecommendSkuBinding

class RecommendSkuViewHolder(val binding: RecommendSkuBinding) : BaseViewHolder(binding.root) {
    /**
     * Hides the limit groups, the limit tag and the progress bar, shows the tip in the ended
     * label, and dims the icon, name, description and price to 60% opacity.
     */
    fun showDisabledState(tip: String) {
        binding.apply {
            groupTimeLimit.hide()
            groupPurchaseLimit.hide()
            tvLimitTag.hide()
            pgSkuStock.hide()
            tvRedemptionEnded.apply {
                // Hiding and then showing leaves the label visible, whatever its state was before.
                hide()
                show()
                text = tip
            }
            ivSkuIcon.alpha = 0.6f
            tvSkuName.alpha = 0.6f
            tvSkuDesc.alpha = 0.6f
            tvSkuCoin.alpha = 0.6f
        }
    }
}

// The row's views under the names the holder's methods use.
private val RecommendSkuBinding.groupTimeLimit get() = groupModeTimeLimit
private val RecommendSkuBinding.groupPurchaseLimit get() = groupModeTimeLimitPurchaseLimit
private val RecommendSkuBinding.tvLimitTag get() = groupModeRealPurchaseLimit
private val RecommendSkuBinding.pgSkuStock get() = pbFakePurchase
private val RecommendSkuBinding.ivSkuIcon get() = ivCommodity
private val RecommendSkuBinding.tvSkuName get() = tvCommodityName
private val RecommendSkuBinding.tvSkuDesc get() = title
private val RecommendSkuBinding.tvSkuCoin get() = tvPrice
