/*
 * Binds a paged order list that has two row layouts. getItemViewType marks orders whose orderType
 * is "CUSTOM_BUNDLE" as type 2 and all others, null items included, as type 1. onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder picks its branch from the holder's class.
 * Both branches look up their views by ID, then call styleOrderCard for the card background, the
 * status text and colour, the buy-again group and the beneficiary badge, and then fill their own
 * fields. Each buy-again button gets an OrderInfoClickListener, with id 0 for normal rows and 1
 * for bundle rows.
 */
package app.orders

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterViewFlipper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.task2.FlowHandlerBase
import androidx.recyclerview.widget.RecyclerView
import api.RewardDiffCallback as DiffCallbacks
import workmanager.setThrottledClickListener
import app.dispatch2.skuDescription
import app.util3.dpToPixels
import ui.ext.dpToPx
import ui.ext.hide
import app.ui.ext.makeInvisible
import ui.ext.show
import app.sku.SkuNameDisplay
import app.support.UserSession
import app.util3.PriceFormatter
import app.util3.ViewFinder
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import coil3.request.transformations
import image.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.OrderInfo
import com.welnorix.velmevia.order.OrderAdapter
import java.math.BigDecimal

/**
 * Paged order list with normal rows and custom bundle rows.
 */
class OrderListAdapter : FlowHandlerBase(DiffCallbacks(5)) {

    /**
     * Gradient for the beneficiary badge when the beneficiary is someone other than the signed-in
     * user.
     */
    val normalGradientColors = intArrayOf(
        Color.parseColor("#FF0C5D2C"), Color.parseColor("#FF03A745")
    )
    /**
     * Gradient for the badge when the signed-in user is the beneficiary.
     */
    val customGradientColors = intArrayOf(
        Color.parseColor("#FF3B0198"), Color.parseColor("#FF6201FE")
    )

    /**
     * Styles the parts both row types share. Each view it touches is set on both sides of its
     * condition or rebuilt, so a recycled card does not keep styling from its previous order.
     */
    fun styleOrderCard(
        container: ConstraintLayout,
        tvStatus: TextView,
        tvFriend: TextView,
        groupBuy: Group,
        item: OrderInfo,
    ) {
        // A new drawable is made on every bind and gives the card 16dp rounded corners in the
        // theme's surface container colour.
        container.background = GradientDrawable().apply {
            cornerRadius = 16f.dpToPx()
            setColor(ContextCompat.getColor(container.context, R.color.md_theme_surfaceContainer))
        }
        // Tapping anywhere on the card calls navigateToOrderDetail with this item, through the
        // throttled listener.
        container.setThrottledClickListener { view -> view.navigateToOrderDetail(item) }

        // Only status "5" gets the red text colour; every other value, null included, uses
        // onSecondary.
        tvStatus.setTextColor(
            if (item.orderStatus == "5")
                ContextCompat.getColor(container.context, R.color.red_f04c4c)
            else
                ContextCompat.getColor(container.context, R.color.md_theme_onSecondary)
        )

        // For status "1" or "2" the buy-again group is hidden and the card gets 15dp of bottom
        // padding instead. Other statuses show the group with zero padding, which also removes
        // padding left on a recycled row.
        if (item.orderStatus == "2" || item.orderStatus == "1") {
            groupBuy.hide()
            val bp = 15.dpToPixels().toInt()
            container.setPadding(0, 0, 0, bp)
        } else {
            groupBuy.show()
            container.setPadding(0, 0, 0, 0)
        }

        // A null or unlisted status falls back to velmevia_none.
        val statusRes = when (item.orderStatus) {
            "7", "6" -> R.string.velmevia_closed
            "2", "1" -> R.string.velmevia_pending
            "3", "4" -> R.string.velmevia_paid
            "5" -> R.string.velmevia_failed
            else -> R.string.velmevia_none
        }
        // Example: status "4" shows velmevia_paid, and "8" shows velmevia_none.
        tvStatus.setText(statusRes)

        // A null or empty beneficiaryId hides the badge.
        if (item.beneficiaryId.isNullOrEmpty()) {
            tvFriend.hide()
        } else {
            tvFriend.show()
            // Example: with signed-in user "A" and beneficiaryId "B", the badge reads the
            // velmevia_data_to string, then ":", then "B". When beneficiaryId is "A", the badge
            // pairs velmevia_data_friend with the order's userId instead.
            val tvText = if (item.beneficiaryId != UserSession.userId) {
                container.context.getString(R.string.velmevia_data_to) to item.beneficiaryId
            } else {
                container.context.getString(R.string.velmevia_data_friend) to item.userId
            }
            tvFriend.text = tvText.first + ":" + tvText.second
            val colors = if (item.beneficiaryId != UserSession.userId) {
                normalGradientColors
            } else {
                customGradientColors
            }
            // The eight radii are x/y pairs in GradientDrawable's order: top-left, top-right,
            // bottom-right, bottom-left. This gives corners of 10dp, 16dp, 0 and 10dp.
            tvFriend.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
                setCornerRadii(
                    floatArrayOf(
                        10.0f.dpToPx(), 10.0f.dpToPx(),
                        16f.dpToPx(), 16f.dpToPx(),
                        0.0f.dpToPx(), 0.0f.dpToPx(),
                        10.0f.dpToPx(), 10.0f.dpToPx(),
                    )
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: orderType "CUSTOM_BUNDLE" gives 2, while any other orderType, a null one or a
        // null item gives 1. onCreateViewHolder treats every value other than 1 as a bundle row.
        return if ((getItem(position) as OrderInfo?)?.orderType == "CUSTOM_BUNDLE") 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item, which getItemViewType already maps to type 1, returns without touching the
        // holder's views.
        val item = getItem(position) as OrderInfo? ?: return
        val itemView = holder.itemView

        // The branch follows the holder's class, not the view type, so it depends on
        // onCreateViewHolder pairing type 1 with NormalViewViewHolder.
        if (holder is OrderAdapter.NormalViewViewHolder) {
            // Each required view is looked up by ID. A missing view throws NullPointerException
            // naming the resource, so a layout that lacks an ID fails when the row is bound.
            val container = ViewFinder.findChildView(R.id.container, itemView) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.container)}")
            val flipperExtraInfo = ViewFinder.findChildView(R.id.flipper_extra_info, itemView) as AdapterViewFlipper? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.flipper_extra_info)}")
            val groupBuy = ViewFinder.findChildView(R.id.group_buy, itemView) as Group? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.group_buy)}")
            val ivIcon = ViewFinder.findChildView(R.id.iv_icon, itemView) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.iv_icon)}")
            val tvBuyAgain = ViewFinder.findChildView(R.id.tv_buy_again, itemView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.tv_buy_again)}")
            val tvExtraInfo = ViewFinder.findChildView(R.id.tv_extra_info, itemView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.tv_extra_info)}")
            val tvFriend = ViewFinder.findChildView(R.id.tv_friend, itemView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.tv_friend)}")
            val tvName = ViewFinder.findChildView(R.id.tv_name, itemView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.tv_name)}")
            val tvStatus = ViewFinder.findChildView(R.id.tv_order_status, itemView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.tv_order_status)}")
            val tvTime = ViewFinder.findChildView(R.id.tv_order_time, itemView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.tv_order_time)}")
            val tvOriginPrice = ViewFinder.findChildView(R.id.tv_origin_price, itemView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.tv_origin_price)}")
            val tvPrice = ViewFinder.findChildView(R.id.tv_price, itemView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.tv_price)}")
            // view_line is only checked for presence; its value is not kept.
            ViewFinder.findChildView(R.id.view_line, itemView) ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.view_line)}")
            val root = itemView as FrameLayout

            // Shared styling runs first, before the fields that only normal rows have.
            styleOrderCard(container, tvStatus, tvFriend, groupBuy, item)

            val sku = item.mainSku
            // With no main SKU, the SKU views are cleared and only time, price and buy-again are bound.
            if (sku != null) {
                val logo = sku.skuLogo
                // Coil loads the main SKU's logo with 12dp rounded corners and shows the
                // placeholder while loading and on error.
                ivIcon.load(logo) {
                    placeholder(R.drawable.velmevia_image_placeholder)
                    error(R.drawable.velmevia_image_placeholder)
                    transformations(RoundedCornersTransformation(12.dpToPixels()))
                }
                tvName.text = sku.skuName

                // Example: giveSkus of size 1 makes isSingleSku true, and size 3 makes
                // hasMultipleSkus true. A null or empty list makes both false.
                val isSingleSku = item.giveSkus?.size == 1
                val hasMultipleSkus = (item.giveSkus?.size ?: 0) > 1

                if (hasMultipleSkus) {
                    // With more than one give SKU, the names rotate in the flipper and the
                    // single-line text is made invisible.
                    tvExtraInfo.makeInvisible()
                    flipperExtraInfo.show()
                    // The TextListAdapter is created once per flipper view and reused when the row
                    // is recycled.
                    if (flipperExtraInfo.adapter == null) {
                        flipperExtraInfo.adapter = TextListAdapter()
                    }
                    (flipperExtraInfo.adapter as? TextListAdapter)?.let { adapter ->
                        if (adapter.orderInfo != item) {
                            // The list is rebuilt and notified only when a different order is
                            // bound, compared by equals, so rebinding the same order leaves the
                            // adapter as it is. Null SKU names become empty strings.
                            adapter.orderInfo = item
                            adapter.items = item.giveSkus?.map { sku2 -> sku2.skuName ?: "" } ?: emptyList()
                            adapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    tvExtraInfo.show()
                    flipperExtraInfo.hide()
                    // Example: with one give SKU, the row shows that SKU's name, or empty text if
                    // the name is null. With no give SKUs, it shows the main SKU's description
                    // built from its validity.
                    val skuText = if (isSingleSku) {
                        item.giveSkus?.getOrNull(0)?.skuName ?: ""
                    } else {
                        sku.skuDescription(sku.validity)
                    }
                    // SkuNameDisplay receives isSingleSku along with the text.
                    SkuNameDisplay.bind(tvExtraInfo, skuText, isSingleSku)
                }

                // Paint flags are replaced, not combined: setting ANTI_ALIAS_FLAG alone clears a
                // strike-through left by a recycled row.
                if (isSingleSku) {
                    tvOriginPrice.show()
                    // A single give SKU shows the origin price as zero in the order's currency,
                    // without strike-through.
                    tvOriginPrice.text = PriceFormatter.format(item.currency, BigDecimal.ZERO)
                    tvOriginPrice.paint.flags = Paint.ANTI_ALIAS_FLAG
                } else {
                    val price = item.price
                    // When price is non-null and equals totalPrice, the origin price is hidden.
                    // Otherwise totalPrice is shown struck through, and that includes the case
                    // where price is null.
                    if (price != null && price == item.totalPrice) {
                        tvOriginPrice.hide()
                    } else {
                        tvOriginPrice.show()
                        tvOriginPrice.text = PriceFormatter.format(item.currency, item.totalPrice)
                        tvOriginPrice.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
            } else {
                // Loading null replaces the previous row's icon with the placeholder images, so a
                // recycled row shows no stale logo.
                ivIcon.load(null) {
                    placeholder(R.drawable.velmevia_image_placeholder)
                    error(R.drawable.velmevia_image_placeholder)
                }
                tvName.text = ""
                tvExtraInfo.text = ""
                flipperExtraInfo.hide()
                tvOriginPrice.hide()
            }
            // Time, price and buy-again are bound whether or not a main SKU exists. The price here
            // comes from currencyPrice, while the bundle branch formats item.price through
            // PriceFormatter.
            tvTime.text = item.createTime
            tvPrice.text = item.currencyPrice
            // OrderInfoClickListener calls startBuyAgain with the order and the view's context for
            // either id.
            tvBuyAgain.setThrottledClickListener(OrderInfoClickListener(item, 0))

        } else {
            // This branch runs for any holder that is not a NormalViewViewHolder. It looks up its
            // own set of IDs and throws the same NullPointerException when a view is missing.
            val container = ViewFinder.findChildView(R.id.container, itemView) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.container)}")
            val groupBuy = ViewFinder.findChildView(R.id.group_buy, itemView) as Group? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.group_buy)}")
            val ivIcon = ViewFinder.findChildView(R.id.iv_icon, itemView) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.iv_icon)}")
            val tvActivityName = ViewFinder.findChildView(R.id.tv_activity_name, itemView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.tv_activity_name)}")
            val tvBuyAgain = ViewFinder.findChildView(R.id.tv_buy_again, itemView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.tv_buy_again)}")
            val tvFriend = ViewFinder.findChildView(R.id.tv_friend, itemView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.tv_friend)}")
            val tvStatus = ViewFinder.findChildView(R.id.tv_order_status, itemView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.tv_order_status)}")
            val tvTime = ViewFinder.findChildView(R.id.tv_order_time, itemView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.tv_order_time)}")
            val tvPrice = ViewFinder.findChildView(R.id.tv_price, itemView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.tv_price)}")
            val tvSkuNameList = ViewFinder.findChildView(R.id.tv_sku_name_list, itemView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.tv_sku_name_list)}")
            ViewFinder.findChildView(R.id.view_line, itemView) ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.view_line)}")
            val root = itemView as FrameLayout

            styleOrderCard(container, tvStatus, tvFriend, groupBuy, item)

            // The icon comes from the order's customBundleUrl instead of a SKU logo, with the same
            // placeholder and 12dp corners.
            ivIcon.load(item.customBundleUrl) {
                placeholder(R.drawable.velmevia_image_placeholder)
                error(R.drawable.velmevia_image_placeholder)
                transformations(RoundedCornersTransformation(12.dpToPixels()))
            }
            tvActivityName.text = item.activityName
            tvSkuNameList.text = item.customBundleName
            tvTime.text = item.createTime
            // The price is formatted from item.price in the order's currency.
            tvPrice.text = PriceFormatter.format(item.currency, item.price)
            tvBuyAgain.setThrottledClickListener(OrderInfoClickListener(item, 1))
        }
    }

    /**
     * Type 1 inflates the normal order layout; any other type, including 2 from getItemViewType,
     * inflates the custom bundle layout. Both inflate without attaching to the parent, which
     * leaves attaching to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == 1) {
            OrderAdapter.NormalViewViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.velmevia_layout_order_item, parent, false)
            )
        } else {
            OrderAdapter.CustomBundleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.velmevia_layout_order_custom_bundle_item, parent, false)
            )
        }
    }
}
