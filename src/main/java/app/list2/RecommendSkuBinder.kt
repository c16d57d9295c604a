/*
 * Draws one recommended-SKU row for IntegralExchangeAdapter. onCreateViewHolder inflates the row
 * layout, looks up every required view, fails fast with the missing resource name, and packs the
 * views into a RecommendSkuBinding. convert styles the row as either the section's first card or a
 * following one. It then hides every limit mode group and restores alphas so a recycled holder
 * starts clean, loads the product image, and fills in price and name. Finally it shows at most one
 * display mode chosen by SkuDisplayHelper, adding holders that show countdown text to the host's
 * exposedHolders once per setData cycle.
 */
package app.list2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.drawable.DrawableFactory
import app.lanronor.ImageRequestBuilder
import app.lanronor.ImageRequestDefaults
import app.lanronor.ImageTarget
import app.lanronor.ImageLoaders
import app.points2.SkuDisplayHelper
import accumulate.ui.dpToPx as dpToPixels
import accumulate.ui.dpToPx
import ui.hide
import ui.show
import util.ViewLookup.findChildViewById
import app.util3.setBoldPrefix
import com.transsion.widgetslistitemlayout.OSSmoothRoundCorner
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.adapter.binder.RecommendSkuViewHolder
import rows.RecommendSkuBinding
import ui.binder.BaseBinder

internal class RecommendSkuBinder(private val host: IntegralExchangeAdapter) :
    BaseBinder<RecommendSku, RecommendSkuViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecommendSkuViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_recommend_commodity_item, parent, false)

        // 缺少必需的控件时抛出异常
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup casts to the expected widget type, and a null result goes to missing, which
        // throws a NullPointerException naming the resource of the absent id.
        val bg = findChildViewById(R.id.bg, view) as OSSmoothRoundCorner? ?: missing(R.id.bg)
        val container = findChildViewById(R.id.container, view) as ConstraintLayout? ?: missing(R.id.container)
        // Some views, such as this group, the guideline, the fire and flash icons and view_line,
        // are only checked for presence and are not passed into the binding.
        findChildViewById(R.id.group_buy_btn, view) as Group? ?: missing(R.id.group_buy_btn)
        val groupModeFakePurchaseLimit = findChildViewById(R.id.group_mode_fake_purchase_limit, view) as Group?
            ?: missing(R.id.group_mode_fake_purchase_limit)
        val groupModeRealPurchaseLimit = findChildViewById(R.id.group_mode_real_purchase_limit, view) as Group?
            ?: missing(R.id.group_mode_real_purchase_limit)
        val groupModeTimeLimit = findChildViewById(R.id.group_mode_time_limit, view) as Group?
            ?: missing(R.id.group_mode_time_limit)
        val groupModeTimeLimitPurchaseLimit =
            findChildViewById(R.id.group_mode_time_limit_purchase_limit, view) as Group?
                ?: missing(R.id.group_mode_time_limit_purchase_limit)
        findChildViewById(R.id.guideline, view) as Guideline? ?: missing(R.id.guideline)
        val ivBuy = findChildViewById(R.id.iv_buy, view) as ImageView? ?: missing(R.id.iv_buy)
        findChildViewById(R.id.iv_buy_limit_fire, view) as ImageView? ?: missing(R.id.iv_buy_limit_fire)
        val ivCoin = findChildViewById(R.id.iv_coin, view) as ImageView? ?: missing(R.id.iv_coin)
        val ivCommodity = findChildViewById(R.id.iv_commodity, view) as ImageView? ?: missing(R.id.iv_commodity)
        findChildViewById(R.id.iv_time_limit_flash, view) as ImageView? ?: missing(R.id.iv_time_limit_flash)
        findChildViewById(R.id.iv_time_limit_flash2, view) as ImageView? ?: missing(R.id.iv_time_limit_flash2)
        val pbFakePurchase = findChildViewById(R.id.pb_fake_purchase, view) as ProgressBar?
            ?: missing(R.id.pb_fake_purchase)
        val title = findChildViewById(R.id.title, view) as TextView? ?: missing(R.id.title)
        val tvBuy = findChildViewById(R.id.tv_buy, view) as TextView? ?: missing(R.id.tv_buy)
        val tvCommodityName = findChildViewById(R.id.tv_commodity_name, view) as TextView?
            ?: missing(R.id.tv_commodity_name)
        val tvCountdown = findChildViewById(R.id.tv_countdown, view) as TextView? ?: missing(R.id.tv_countdown)
        val tvCountdown2 = findChildViewById(R.id.tv_countdown2, view) as TextView? ?: missing(R.id.tv_countdown2)
        val tvPrice = findChildViewById(R.id.tv_price, view) as TextView? ?: missing(R.id.tv_price)
        val tvRedeemCount = findChildViewById(R.id.tv_redeem_count, view) as TextView?
            ?: missing(R.id.tv_redeem_count)
        val tvRedeemCount2 = findChildViewById(R.id.tv_redeem_count2, view) as TextView?
            ?: missing(R.id.tv_redeem_count2)
        val tvRedeemCount3 = findChildViewById(R.id.tv_redeem_count3, view) as TextView?
            ?: missing(R.id.tv_redeem_count3)
        val tvRedemptionEnded = findChildViewById(R.id.tv_redemption_ended, view) as TextView?
            ?: missing(R.id.tv_redemption_ended)
        findChildViewById(R.id.view_line, view) ?: missing(R.id.view_line)
        val viewOffset = findChildViewById(R.id.view_offset, view) ?: missing(R.id.view_offset)

        return RecommendSkuViewHolder(
            RecommendSkuBinding(
                view as FrameLayout,
                bg,
                container,
                groupModeFakePurchaseLimit,
                groupModeRealPurchaseLimit,
                groupModeTimeLimit,
                groupModeTimeLimitPurchaseLimit,
                ivBuy,
                ivCoin,
                ivCommodity,
                pbFakePurchase,
                title,
                tvBuy,
                tvCommodityName,
                tvCountdown,
                tvCountdown2,
                tvPrice,
                tvRedeemCount,
                tvRedeemCount2,
                tvRedeemCount3,
                tvRedemptionEnded,
                viewOffset
            )
        )
    }

    override fun convert(holder: RecommendSkuViewHolder, item: RecommendSku) {
        with(holder.binding) {
            val isMulti = item.isMulti
            // Index 0 is the first card: it gets 51dp top padding with title and bg shown, the
            // root background is cleared, and a 16dp top margin sets it apart from the row above.
            // viewOffset appears only when the item is multi.
            if (item.index == 0) {
                container.setPaddingRelative(0, 51.dpToPixels().toInt(), 0, 0)
                title.visibility = View.VISIBLE
                bg.visibility = View.VISIBLE
                root.background = null
                (root.layoutParams as? RecyclerView.LayoutParams)?.topMargin = 16.dpToPixels().toInt()
                if (isMulti) {
                    viewOffset.visibility = View.VISIBLE
                } else {
                    viewOffset.visibility = View.GONE
                }
            } else {
                // Later cards drop the title and bg, take 4dp bottom padding and a zero top margin
                // so no gap is added above them, and get their own background.
                val context = this@RecommendSkuBinder.context
                container.setPaddingRelative(0, 0, 0, 4.dpToPixels().toInt())
                title.visibility = View.GONE
                bg.visibility = View.GONE
                val radius = 16F
                // 仅底部两个角为圆角
                root.background = DrawableFactory.gradientDrawable(0).apply {
                    // setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so the four zeros flatten the top corners and the four 16dp
                    // values round the bottom ones.
                    setCornerRadii(
                        floatArrayOf(
                            0F.dpToPx(), 0F.dpToPx(), 0F.dpToPx(), 0F.dpToPx(),
                            radius.dpToPx(), radius.dpToPx(), radius.dpToPx(), radius.dpToPx()
                        )
                    )
                    setColor(context.getColor(R.color.md_theme_point_recommend_bg))
                }
                (root.layoutParams as? RecyclerView.LayoutParams)?.topMargin = 0
                viewOffset.visibility = View.GONE
            }

            // Every mode group and the ended label are hidden on each bind because a recycled
            // holder may still show a previous item's mode; the code below shows at most one of
            // them again.
            groupModeTimeLimit.hide()
            groupModeRealPurchaseLimit.hide()
            groupModeFakePurchaseLimit.hide()
            groupModeTimeLimitPurchaseLimit.hide()
            tvRedemptionEnded.hide()

            // 恢复所有控件透明度
            ivBuy.alpha = 1F
            tvBuy.alpha = 1F
            ivCoin.alpha = 1F
            tvPrice.alpha = 1F
            val sku = item.sku
            val ivCommodity = ivCommodity
            val tvCommodityName = tvCommodityName

            // The product image is requested from sku.url into ivCommodity with 12dp rounded
            // corners and a placeholder; enqueue runs the request asynchronously, so the image may
            // arrive after convert returns.
            val loader = ImageLoaders.imageLoader(ivCommodity.context)
            val builder = ImageRequestBuilder(ivCommodity.context)
            builder.data(sku.url)
            ImageTarget.into(builder, ivCommodity)
            ImageRequestDefaults.transformations(builder, coil3.transform.RoundedCornersTransformation(12.dpToPixels()))
            val request = DrawableFactory.buildWithPlaceholder(
                builder,
                R.drawable.ic_recommend_placehoder,
                builder,
                R.drawable.ic_recommend_placehoder
            )
            loader.enqueue(request)

            // The helper wraps the sku and answers the limit, sold-out, timed and end-time checks
            // that pick the mode below.
            val display = SkuDisplayHelper()
            display.item = sku

            val rule = sku.integralSkuRule
            // Texts are cleared first so a sku without a rule shows blanks rather than a recycled
            // row's values; with a null rule every mode group stays hidden.
            tvPrice.text = ""
            tvCommodityName.text = ""
            rule?.let {
                tvPrice.text = it.consumeIntegral.toString()
                tvCommodityName.text = it.mallSkuName
                sku.tag?.let { tag ->
                    setBoldPrefix(tvCommodityName, tag)
                }

                // A return inside the inline let leaves convert itself, so a sku with no limit
                // shows only price and name.
                if (!display.hasLimit()) {
                    return
                }

                // A sold-out sku gets the disabled state with the helper's status text and no mode
                // group.
                if (display.isSoldOut()) {
                    holder.showDisabledState(
                        display.getStatusText()
                    )
                    return
                }

                // The timed check wins over hasExchangeEndTime, so a sku matching both shows the
                // combined time-and-purchase group, not the plain countdown group.
                if (display.isTimedLimited()) {
                    // getStockProgressAndLabel returns a pair whose second value is the
                    // remaining-redeems label; the first is a percentage value used only in the
                    // fake mode.
                    val formattedRemainingRedeems = SkuDisplayHelper.getStockProgressAndLabel(display).second
                    groupModeTimeLimitPurchaseLimit.show()
                    tvRedeemCount3.text = formattedRemainingRedeems

                    // Countdown text is written on every bind; the holder is registered with the
                    // host only the first time it is bound after setData.
                    val remainingTimeText = rule.remainingExchangeTimeText
                    tvCountdown2.text = remainingTimeText
                    // The contains check keeps each holder in the list only once; repeated binds
                    // of the same holder just rewrite the text.
                    if (!host.exposedHolders.contains(holder)) {
                        host.exposedHolders.add(holder)
                    }
                } else if (display.hasExchangeEndTime()) {
                    // Without the timed limit, an exchange end time on its own shows the countdown
                    // group with the rule's remaining-time text.
                    groupModeTimeLimit.show()

                    val remainingTimeText = rule.remainingExchangeTimeText
                    tvCountdown.text = remainingTimeText
                    if (!host.exposedHolders.contains(holder)) {
                        host.exposedHolders.add(holder)
                    }
                } else {
                    // The stock display appears only when redeemSwitch is true; a false switch
                    // leaves every group hidden.
                    if (display.item?.integralSkuRule?.redeemSwitch == true) {
                        val pair = SkuDisplayHelper.getStockProgressAndLabel(display)
                        val percentage = pair.first
                        val formattedRemainingRedeems = pair.second
                        // A valid category shows the real-limit label; otherwise the fake-limit
                        // group shows the label plus a bar whose progress is the percentage times
                        // 100, so 0.42 gives 42.
                        if (display.isValidCategory()) {
                            groupModeRealPurchaseLimit.show()
                            tvRedeemCount.text = formattedRemainingRedeems
                        } else {
                            groupModeFakePurchaseLimit.show()
                            tvRedeemCount2.text = formattedRemainingRedeems
                            pbFakePurchase.progress = (percentage * 100).toInt()
                        }
                    }
                }
            }
        }
    }
}
