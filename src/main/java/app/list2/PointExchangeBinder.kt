/*
 * Binds point exchange rows in one of two forms, chosen by the constructor's type: TYPE_SMALL
 * binds a priced item card, and any other type binds a more row. getLayoutResId and convert both
 * switch on type, so one binder instance produces only one form. Small cards size themselves by
 * position and by the owner's isLargeLayout, and their texts and colors follow the item's redeem
 * status.
 */
package app.list2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.click.ClickDispatcher
import app.util3.PriceFormatter
import app.util3.ViewFinder
import accumulate.ui.AccumulateUi
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galviza.gcd.sdk.ui.view.ActionClickListener as e_2
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.PointExchangeItem
import ui.binder.ItemBinder
import workmanager.UiUtils

/**
 * @desc Binder of point exchange items
 */
class PointExchangeBinder(
    val owner: PointExchangeHost, val type: Int
) : ItemBinder(0) {

    override fun convert(holder: BaseViewHolder, data: Any) {
        when (type) {
            TYPE_SMALL -> bindSmallItem(holder, data)
            else -> bindMoreItem(holder, data)
        }
    }

    override fun getLayoutResId(): Int {
        return when (type) {
            TYPE_SMALL -> R.layout.layout_point_exchange_item_small
            else -> R.layout.layout_point_exchange_item_more
        }
    }

    /** This binder inflates its own layout (kind 0); as a binding, the row is that layout. */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val root = inflater.inflate(getLayoutResId(), container, false)
        return ViewBinding { root }
    }

    private fun bindMoreItem(holder: BaseViewHolder, data: Any) {
        data as PointExchangeMoreItem
        val itemView = holder.itemView
        var id = R.id.arrow
        // Checks that arrow and text exist, then makes the whole row one throttled click target
        // dispatched with the owner; a missing view throws naming it.
        if ((ViewFinder.findChildViewById(R.id.arrow, itemView) as ImageView?) != null) {
            id = R.id.text
            if ((ViewFinder.findChildViewById(R.id.text, itemView) as TextView?) != null) {
                val layout = itemView as ConstraintLayout
                UiUtils.setThrottledClickListener(layout, ClickDispatcher(24, owner))
                return
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun bindSmallItem(holder: BaseViewHolder, data: Any) {
        val item = data as PointExchangeItem
        val itemView = holder.itemView
        val title: TextView = itemView.findViewById(R.id.title)
        val amount: TextView = itemView.findViewById(R.id.amount)
        val cost: TextView = itemView.findViewById(R.id.cost)
        val coin: ImageView = itemView.findViewById(R.id.coin)
        val bgButton: View = itemView.findViewById(R.id.bg_button)
        // 设置组件宽度
        if (holder.position == 0) {
            // The first card is 6dp wider and has a larger start padding; e.g. the large layout
            // gives 132dp width with 16dp start and 8dp end, while later cards get 126dp with 8dp
            // on both sides.
            val root = holder.itemView
            root.layoutParams.width =
                AccumulateUi.intDpToPixels(if (owner.isLargeLayout) 132 else 92)
            root.setPaddingRelative(
                AccumulateUi.intDpToPixels(if (owner.isLargeLayout) 16 else 12),
                0,
                if (owner.isLargeLayout) AccumulateUi.intDpToPixels(8) else AccumulateUi.intDpToPixels(6),
                0
            )
        } else {
            // Width and padding are set on every bind because a recycled holder may have been the
            // first card before.
            val root = holder.itemView
            root.layoutParams.width =
                AccumulateUi.intDpToPixels(if (owner.isLargeLayout) 126 else 86)
            root.setPaddingRelative(
                if (owner.isLargeLayout) AccumulateUi.intDpToPixels(8) else AccumulateUi.intDpToPixels(6),
                0,
                if (owner.isLargeLayout) AccumulateUi.intDpToPixels(8) else AccumulateUi.intDpToPixels(6),
                0
            )
        }
        // Status 1 shows the redeemed count, with null treated as 0; any other status shows the
        // redeemed-out text.
        title.text = when (item.redeemStatus) {
            STATUS_CAN_EXCHANGE -> {
                itemView.context.getString(R.string.redeemed, item.redeemedCount ?: 0)
            }

            else -> {
                itemView.context.getString(R.string.point_exchange_redeemed_out)
            }
        }
        
        amount.text = PriceFormatter.formatPrice(
            item.unit.orEmpty(),
            item.rechargeAmount.orEmpty()
        )
        // Text size follows the raw rechargeAmount length, not the formatted text: over 6 chars
        // gives 12sp, 4 to 6 chars gives 14sp, and anything else gives 20sp; e.g. "1000" gets
        // 14sp. setTextSize(Float) uses sp.
        val text = item.rechargeAmount
        if (!text.isNullOrEmpty()) {
            val len = text.length
            if (len > 6) {
                amount.setTextSize(12F)
            } else if (len > 3) {
                amount.setTextSize(14F)
            } else {
                amount.setTextSize(20F)
            }
        } else {
            amount.setTextSize(20F)
        }
        cost.text = item.integralCount
        // The whole card is the click target, and its listener is given the owner and this item.
        itemView.setOnClickListener(e_2(18, owner, item))
        // Redeemable items get the active button, coin and cost color; all others get the muted
        // set.
        if (item.redeemStatus == STATUS_CAN_EXCHANGE) {
            bgButton.setBackgroundResource(R.drawable.bg_point_exchage_botton_small)
            coin.setImageResource(R.drawable.ic_coin_8)
            cost.setTextColor(Color.parseColor("#ff5048"))
        } else {
            bgButton.setBackgroundResource(R.drawable.bg_point_exchage_botton_small_enable)
            coin.setImageResource(R.drawable.icon_coin_enable)
            cost.setTextColor(Color.parseColor("#66ff5048"))
        }
    }

    companion object {
        /**
         * Any type other than TYPE_SMALL selects the more layout.
         */
        const val TYPE_SMALL = 0

        /**
         * The redeemStatus value that marks an item as exchangeable.
         */
        private const val STATUS_CAN_EXCHANGE = 1
    }
}
