/*
 * Binds one ActivityCommodity row of a BaseQuickAdapter list. It first checks that every required
 * child view exists, then pads the first row, queues the product image with rounded corners, and
 * writes the price, the struck-through original price, the stock label and the bonus badge. When
 * extInfo mentions giftSkuId, the row shows the original price as its main price, strikes through
 * the commodity total price, and shows the badge. Any other row shows the discount price over the
 * original price and hides the badge.
 */
package app.activity2

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.lanronor.ImageLoaders as Coil
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import image.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.ActivityCommodity
import com.welnorix.velmevia.api.response.ActivityDetailed
import app.dispatch2.getCommodityTotalPrice
import app.dispatch2.stockLabel
import accumulate.ui.AccumulateUi
import app.util3.PriceFormatter

class CommodityItemProvider(i: Int, arrayList: ArrayList<ActivityCommodity>?) :
    BaseQuickAdapter<ActivityCommodity, BaseViewHolder>(i, arrayList) {
    var activity: ActivityDetailed? = null

    override fun convert(holder: BaseViewHolder, item: ActivityCommodity) {
        val convertView = holder.itemView
        // missingId always names the view about to be looked up, so when a lookup returns null the
        // error below reports exactly that view.
        var missingId = R.id.fake_click_region
        // fake_click_region is only checked for presence and is not used afterwards.
        if (ViewBindings.findChildViewById<TextView>(convertView, R.id.fake_click_region) != null) {
            missingId = R.id.iv_bonus_badge
            val bonusBadge = ViewBindings.findChildViewById<ImageView>(convertView, R.id.iv_bonus_badge)
            if (bonusBadge != null) {
                missingId = R.id.iv_commodity
                val commodityImage = ViewBindings.findChildViewById<ImageView>(convertView, R.id.iv_commodity)
                if (commodityImage != null) {
                    missingId = R.id.tv_origin_price
                    val originPrice = ViewBindings.findChildViewById<TextView>(convertView, R.id.tv_origin_price)
                    if (originPrice != null) {
                        missingId = R.id.tv_price
                        val price = ViewBindings.findChildViewById<TextView>(convertView, R.id.tv_price)
                        if (price != null) {
                            missingId = R.id.tv_stock
                            val stock = ViewBindings.findChildViewById<TextView>(convertView, R.id.tv_stock)
                            if (stock != null) {
                                // The row root is cast here, so a layout whose root is not a
                                // ConstraintLayout throws.
                                val constraintLayout = convertView as ConstraintLayout
                                // Only position 0 gets 12dp start padding. Every other row is
                                // reset to zero, because a recycled holder would otherwise keep
                                // the padding from its earlier position.
                                if (holder.getBindingAdapterPosition() == 0) {
                                    constraintLayout.setPaddingRelative(AccumulateUi.dpToPixelsInt(12), 0, 0, 0)
                                } else {
                                    constraintLayout.setPaddingRelative(0, 0, 0, 0)
                                }
                                val loader = Coil.imageLoader(commodityImage.context)
                                // The same placeholder drawable is used both while loading and
                                // when the load fails.
                                val request = ImageRequest.Builder(commodityImage.context)
                                    .data(item.imageUrl)
                                    .target(commodityImage)
                                    .transformations(RoundedCornersTransformation(AccumulateUi.dpToPixels(8)))
                                    .placeholder(R.drawable.velmevia_ic_commodity_placeholder)
                                    .error(R.drawable.velmevia_ic_commodity_placeholder)
                                    .build()
                                // The request is queued asynchronously, so the image can appear
                                // after the text below has been set.
                                loader.enqueue(request)
                                // The original price is struck through.
                                originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                                val extInfo = item.extInfo
                                // This is a case-sensitive substring test on the raw extInfo
                                // string. For example, {"giftSkuId":5} matches but {"giftskuid":5}
                                // does not.
                                if (extInfo != null && extInfo.contains("giftSkuId", false)) {
                                    // A null formatted original price is shown as empty text
                                    // rather than as "null".
                                    price.setText(PriceFormatter.format(item.currency, item.originalPrice)
                                            ?: "")
                                    originPrice.setText(PriceFormatter.format(item.currency, getCommodityTotalPrice(item)))
                                    AccumulateUi.show(bonusBadge)
                                } else {
                                    price.setText(PriceFormatter.format(item.currency, item.discountPrice))
                                    originPrice.setText(PriceFormatter.format(item.currency, item.originalPrice))
                                    // The badge is hidden explicitly because recycled rows may
                                    // still show it from a gift item.
                                    AccumulateUi.hide(bonusBadge)
                                }
                                stock.setText(item.stockLabel())
                                // Returning here skips the missing-view error, which is reached
                                // only when one of the lookups failed.
                                return
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        val resourceName = convertView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
