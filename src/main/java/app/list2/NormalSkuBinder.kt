/*
 * Builds and binds the rows of ordinary exchangeable SKUs. onCreateViewHolder checks that the
 * layout holds every required view, packs the views into SkuViewHolderFields and wraps those in a
 * NormalSkuViewHolder. convert reads the fields back to load the image, fill in the name and coin
 * cost, and pick at most one limit display. Which display appears follows SkuDisplayHelper's
 * checks in a fixed order. Countdown texts are written once per holder, tracked in the host
 * adapter's exposedHolders.
 */
package app.list2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import accumulate.ui.AccumulateUi
import app.lanronor.ImageRequestBuilder
import app.lanronor.ImageTarget
import app.lanronor.ImageTransforms
import coil3.ImageLoader as ImageLoader2
import app.lanronor.ImageLoaders
import app.points2.SkuDisplayHelper
import app.util3.setBoldPrefix
import app.util3.SkuViewHolderFields
import app.util3.ViewFinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.adapter.binder.NormalSkuViewHolder
import com.welnorix.geniex.advertise.widget.SkuStockProgress
import com.welnorix.geniex.advertise.widget.SkuTicketView
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import image.transform.RoundedCornersTransformation
import ui.binder.BaseBinder

class NormalSkuBinder(val host: IntegralExchangeAdapter) : BaseBinder<Any, BaseViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_normal_commodity_item, parent, false)
        // id always holds the view being looked up, so a failed lookup throws naming that view;
        // e.g. a layout lacking tv_countdown throws with R.id.tv_countdown.
        var id = R.id.group_mode_time_limit
        val group = ViewFinder.findChildViewById(R.id.group_mode_time_limit, view) as Group?
        if (group != null) {
            id = R.id.group_mode_time_limit_purchase_limit
            val purchaseLimitGroup =
                ViewFinder.findChildViewById(R.id.group_mode_time_limit_purchase_limit, view) as Group?
            if (purchaseLimitGroup != null) {
                id = R.id.iv_coin
                // iv_coin and iv_countdown_bg are only checked for presence; the holder does not
                // keep them.
                if ((ViewFinder.findChildViewById(R.id.iv_coin, view) as ImageView?) != null) {
                    id = R.id.iv_countdown_bg
                    if ((ViewFinder.findChildViewById(R.id.iv_countdown_bg, view) as ImageView?) != null) {
                        id = R.id.iv_sku_image
                        val image = ViewFinder.findChildViewById(R.id.iv_sku_image, view) as ImageView?
                        if (image != null) {
                            id = R.id.pg_sku_stock
                            val progress =
                                ViewFinder.findChildViewById(R.id.pg_sku_stock, view) as SkuStockProgress?
                            if (progress != null) {
                                id = R.id.pg_sku_stock2
                                val progressPurchaseLimit =
                                    ViewFinder.findChildViewById(R.id.pg_sku_stock2, view) as SkuStockProgress?
                                if (progressPurchaseLimit != null) {
                                    id = R.id.tv_coins_desc
                                    val coinsDesc = ViewFinder.findChildViewById(R.id.tv_coins_desc, view) as TextView?
                                    if (coinsDesc != null) {
                                        id = R.id.tv_countdown
                                        val countdown =
                                            ViewFinder.findChildViewById(R.id.tv_countdown, view) as TextView?
                                        if (countdown != null) {
                                            id = R.id.tv_countdown2
                                            val countdownSecond =
                                                ViewFinder.findChildViewById(R.id.tv_countdown2, view) as TextView?
                                            if (countdownSecond != null) {
                                                id = R.id.tv_redemption_ended
                                                val redemptionEnded =
                                                    ViewFinder.findChildViewById(R.id.tv_redemption_ended, view) as TextView?
                                                if (redemptionEnded != null) {
                                                    id = R.id.tv_sku_name
                                                    val skuName =
                                                        ViewFinder.findChildViewById(R.id.tv_sku_name, view) as TextView?
                                                    if (skuName != null) {
                                                        // The inflated root must be a SkuTicketView; the
                                                        // other views go into the holder's fields.
                                                        val root = view as SkuTicketView
                                                        val fields = SkuViewHolderFields(0)
                                                        fields.root = root
                                                        fields.group = group
                                                        fields.purchaseLimitGroup = purchaseLimitGroup
                                                        fields.image = image
                                                        fields.progress = progress
                                                        fields.progressPurchaseLimit = progressPurchaseLimit
                                                        fields.coinsDesc = coinsDesc
                                                        fields.countdown = countdown
                                                        fields.countdownSecond = countdownSecond
                                                        fields.redemptionEnded = redemptionEnded
                                                        fields.skuName = skuName
                                                        return NormalSkuViewHolder(fields)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun convert(
        holder: BaseViewHolder, data: Any
    ) {
        // Only a NormalSkuViewHolder from onCreateViewHolder and IntegralSkuDetail.Item data are
        // expected here; other types fail these casts.
        val holder = holder as NormalSkuViewHolder
        val item = data as IntegralSkuDetail.Item
        val binding = holder.binding
        val exposed = host.exposedHolders
        val image = binding.image as ImageView
        val stockProgress = binding.progress as SkuStockProgress
        val skuName = binding.skuName as TextView

        val imageLoader = ImageLoaders.get(image.context)
        val requestBuilder = ImageRequestBuilder(image.context)
        requestBuilder.data(item.url)
        ImageTarget.target(requestBuilder, image)
        // Rounds the SKU image corners by 12dp, and the same placeholder covers both loading and
        // failure.
        ImageTransforms.transformations(
            requestBuilder,
            RoundedCornersTransformation(AccumulateUi.dpToPixels(12))
        )
        ImageTarget.placeholder(requestBuilder, R.drawable.ic_recommend_placehoder)
        ImageTarget.error(requestBuilder, R.drawable.ic_recommend_placehoder)
        (imageLoader as ImageLoader2).enqueue(requestBuilder.build())

        // helper answers every limit question below from this item.
        val helper = SkuDisplayHelper().also { it.item = item }

        // Without integralSkuRule, the name and coins are cleared and the limit views are hidden.
        val integralSkuRule = item.integralSkuRule ?: run {
            holder.hideRedemptionViews()
            (binding.coinsDesc as TextView).text = ""
            skuName.text = ""
            // Returning here skips the tag prefix and every limit display; the image request above
            // is already enqueued.
            return
        }

        // Called on every bind before the branch below, so a recycled holder starts from the same
        // state whatever item it showed before.
        holder.hideRedemptionViews()

        (binding.coinsDesc as TextView).text = "${integralSkuRule.consumeIntegral}"
        skuName.text = integralSkuRule.mallSkuName
        // Runs after the name is set, so the prefix applies to this item's name.
        item.tag?.let { setBoldPrefix(skuName, it) }

        when {
            // Only the first matching branch runs, so the order decides what is shown. For
            // example, a sold-out SKU that is also time limited shows only the redemption-ended
            // label. The redeemSwitch stock bar appears only when none of the earlier checks
            // match.
            !helper.hasLimit() -> {
                // NOOP for skus without any limits
            }

            helper.isSoldOut() -> {
                holder.showRedemptionEnded(context, helper.getStatusText())
            }

            helper.isTimedLimited() -> {
                // first is the bar's progress and second is its label.
                val data = SkuDisplayHelper.getStockProgressAndLabel(helper) // Progress data
                AccumulateUi.show(binding.purchaseLimitGroup as Group) // Show purchase limit group
                (binding.progressPurchaseLimit as SkuStockProgress).apply {
                    progress = data.first
                    progressText = data.second
                }
                // The countdown text is written only the first time this holder is bound here. The
                // holder then stays in exposed, so later binds of the same holder, even for
                // another item, leave the text unchanged.
                if (holder !in exposed) {
                    (binding.countdownSecond as TextView).text = // Update time display
                        integralSkuRule.remainingExchangeTimeText
                    exposed.add(holder)
                }
            }

            helper.hasExchangeEndTime() -> {
                AccumulateUi.show(binding.group as Group)
                // Same once-per-holder rule as above, applied to the single countdown view and its
                // group.
                if (holder !in exposed) {
                    (binding.countdown as TextView).text = // Update time display
                        integralSkuRule.remainingExchangeTimeText
                    exposed.add(holder)
                }
            }

            // Reached only for SKUs with a limit that is neither sold out, time limited nor
            // end-dated; it shows the plain stock bar.
            helper.item?.integralSkuRule?.redeemSwitch == true -> {
                val data = SkuDisplayHelper.getStockProgressAndLabel(helper) // Progress data
                AccumulateUi.show(stockProgress) // Show sku stock progress
                stockProgress.apply {
                    progress = data.first
                    progressText = data.second
                }
            }
        }
    }
}
