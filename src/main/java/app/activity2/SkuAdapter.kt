/*
 * Binds paged SKU items to card views. Each bind looks up the card's views, paints a rounded
 * background, queues the SKU image load, fills in the name, tag and prices, and sends card clicks
 * to the handler passed in. RewardDiffCallback(4) compares items when new paged data arrives.
 * Every view type is created from the same item layout.
 */
package app.activity2

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch2.appendTag
import app.lanronor.ImageLoaders
import app.lanronor.ImageRequestBuilder
import app.lanronor.request.intoView
import app.lanronor.request.transformWith
import app.util3.PriceFormatter
import coil3.request.error
import coil3.request.placeholder
import app.task2.FlowHandlerBase
import api.RewardDiffCallback
import app.ui.callbacks.DispatchLambda
import app.ui.click.onClick
import app.util3.ViewFinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Sku
import image.transform.CornerRounding
import workmanager.dpToPx
import workmanager.dpToPxFloat

class SkuAdapter(val clickHandler: (Sku) -> Unit) :
    androidx.paging.PagingDataAdapter<Sku, BaseViewHolder>(RewardDiffCallback(4)) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getItem returns null for a placeholder position whose page has not loaded yet, and such
        // a row is left as it was.
        val item: Sku = getItem(position) ?: return
        val bind = holder.itemView

        // A view missing from the item layout is reported by its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: ".plus(bind.resources.getResourceName(id))
            )

        // Each lookup either yields the typed view or throws through missing, so a layout that
        // lacks one of these IDs fails on its first bind and names the resource.
        val icon = ViewFinder.findChild(R.id.iv_commodity, bind) as ImageView?
            ?: missing(R.id.iv_commodity)
        val name = ViewFinder.findChild(R.id.tv_commodity_name, bind) as TextView?
            ?: missing(R.id.tv_commodity_name)
        val discount = ViewFinder.findChild(R.id.tv_discount_price, bind) as TextView?
            ?: missing(R.id.tv_discount_price)
        val price = ViewFinder.findChild(R.id.tv_price, bind) as TextView?
            ?: missing(R.id.tv_price)
        val bg: View = ViewFinder.findChild(R.id.v_bg, bind) ?: missing(R.id.v_bg)
        // The cast requires the item layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException here.
        val root = bind as ConstraintLayout

        val color = root.context.getColor(R.color.md_theme_surfaceContainer)
        // A new drawable is built on every bind: a rectangle with 16 dp corners filled with the
        // theme's surface container colour.
        bg.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dpToPx(16f)
            setColor(color)
        }

        with(item) {
            // 加载SKU图片
            val loader = ImageLoaders.get(icon.context)
            val builder = ImageRequestBuilder(icon.context)
            builder.data(skuLogo)
            builder.intoView(icon)
            builder.transformWith(CornerRounding(dpToPxFloat(12)))
            builder.placeholder(R.drawable.velmevia_ic_commodity_placeholder)
            builder.error(R.drawable.velmevia_ic_commodity_placeholder)
            // The request is queued, not run inline; the placeholder shows until it completes and
            // stays if loading fails.
            loader.enqueue(builder.build())
            // SKU名称与标签
            name.text = skuName
            // Only the first tag is appended; a null or empty tag list adds none, and the text set
            // just above clears any tag from a recycled view.
            tagList?.getOrNull(0)?.let { name.appendTag(it) }

            // 价格
            price.text = currencyPrice
            // Assigning flags replaces all paint flags with strike-through plus anti-alias, so the
            // original price is crossed out beside the discounted one.
            price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            discount.text = PriceFormatter.format(currency, discountPrice)
            // The listener captures this bind's item, so a recycled holder reports the item it was
            // bound to last.
            root.onClick {
                clickHandler.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder =
        BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.velmevia_layout_specified_commodity_item,
                parent,
                false
            )
        )
}
