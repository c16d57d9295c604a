/*
 * Binds coupons into RecyclerView rows showing amount, title, validity dates, a minimum-amount
 * line and an expandable description, with a checked image on the row at selectedIndex. While
 * binding, coupons whose start time has not passed are marked unavailable on the item itself.
 * Unavailable rows get grey frames and colours and may show a reason. Taps on the check image and
 * the detail arrow go to one shared clickListener, and each tapped view carries its row position
 * as its tag so the listener can find the item. The listener must be set before rows are created,
 * because each holder receives it at creation.
 */
package com.galviza.gcd.sdk

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galviza.gcd.sdk.http.resp.CouponItem
import com.galviza.gcd.sdk.ui.base.gone
import com.galviza.gcd.sdk.ui.base.visible
import com.galviza.gcd.sdk.util.AmountUtil
import com.galviza.gcd.sdk.util.ImageNet
import com.galviza.gcd.sdk.util.StringUtil

internal class CouponAdapter(items: ArrayList<CouponItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items: ArrayList<CouponItem>
    /**
     * Starts at 0, so the first row shows as checked until this changes. An unavailable row always
     * shows the unchecked image, even at this index.
     */
    @JvmField
    var selectedIndex = 0
    /**
     * Read only in onCreateViewHolder, so changing it later does not reach holders that already
     * exist.
     */
    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun getItemCount(): Int {
        return if (items.isNullOrEmpty()) 0 else items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CouponViewHolder
        // A position past the end of the list leaves the reused row exactly as it was.
        if (position < items.size) {
            val item = items[position]
            viewHolder.apply {
                // Both clickable views carry the position so the shared listener can tell which
                // coupon was tapped.
                checkImage.tag = position
                detailArrowPanel.tag = position
                // Holders are reused, so each bind first resets visibility, icon alpha and the
                // check image before the per-item branches below change them.
                expandPanel.gone()
                couponAmount.text = AmountUtil.getAmountWithCurrency(item.nominaValue)
                titleText.text = item.couponName
                couponIcon.imageAlpha = 255
                if (!TextUtils.isEmpty(item.couponIcon)) {
                    ImageNet.getInstance().DEFAULT(R.drawable.gcd_jalrevo_logo_small)
                        .load(item.couponIcon).into(couponIcon)
                } else {
                    couponIcon.setImageResource(R.drawable.gcd_jalrevo_logo_small)
                }
                checkImage.setImageResource(if (selectedIndex == position) R.drawable.gcd_coupon_checked else R.drawable.gcd_coupon_uncheck_black)
                checkImage.visible()
                detailArrowPanel.gone()
                couponAmount.visible()
                // Writes to the item itself. A coupon whose start time is now or later, for
                // example one hour ahead, becomes unavailable, and nothing here sets it back once
                // that time passes.
                if (item.startTime >= System.currentTimeMillis()) {
                    item.available = false
                }
                // Coupons that have not started yet show a from–to range; the others show only the
                // end date.
                validityText.text = if (item.startTime >= System.currentTimeMillis()) context.getString(
                    R.string.gcd_valid_from_to,
                    StringUtil.getDateFormat_MM_d_y(item.startTime),
                    StringUtil.getDateFormat_MM_d_y(item.endTime)
                )
                else context.getString(
                    R.string.gcd_valid_until,
                    StringUtil.getDateFormat_MM_d_y(item.endTime)
                )

                // A limitAmt of 0 or less hides the minimum-amount line.
                if (item.limitAmt > 0) {
                    limitText.visible()
                    limitText.text = context.getString(
                        R.string.gcd_over_amount_available,
                        AmountUtil.getAmountWithCurrency(item.limitAmt)
                    )
                } else {
                    limitText.gone()
                }
                // With no description there is nothing to expand. Otherwise layoutExpand chooses
                // the up or down arrow and whether the description and its panel show.
                if (TextUtils.isEmpty(item.couponDesc)) {
                    detailArrowPanel.gone()
                    descText.gone()
                    expandPanel.gone()
                } else {
                    detailArrowPanel.visible()
                    if (item.layoutExpand) {
                        expandPanel.visible()
                        expandArrow.setImageResource(R.drawable.gcd_up_arrow)
                        descText.visible()
                        descText.text = item.couponDesc
                    } else {
                        expandArrow.setImageResource(R.drawable.gcd_down_arrow)
                        descText.gone()
                        expandPanel.gone()
                    }
                }
                // Hidden by default; only the unavailable-with-reason branch below turns it on.
                unavailableText.gone()
                //status is different
                if (item.available) {
                    leftPanel.background =
                        ContextCompat.getDrawable(context, R.drawable.gcd_coupon_frame_left)
                    rightPanel.background =
                        ContextCompat.getDrawable(context, R.drawable.gcd_coupon_frame_right)
                    expandContainer.background =
                        ContextCompat.getDrawable(context, R.drawable.gcd_rect_corner_12_bg_f0ecfc)
                    amountText.setTextColor(ContextCompat.getColor(context, R.color.gcd_text_color_purple))
                    titleText.setTextColor(ContextCompat.getColor(context, R.color.gcd_text_color_black))
                    limitText.setTextColor(ContextCompat.getColor(context, R.color.gcd_text_color_grey_2))
                } else {
                    leftPanel.background =
                        ContextCompat.getDrawable(context, R.drawable.gcd_coupon_left_gray)
                    rightPanel.background =
                        ContextCompat.getDrawable(context, R.drawable.gcd_coupon_right_gray)
                    expandContainer.background =
                        ContextCompat.getDrawable(context, R.drawable.gcd_rect_corner_12_bg_f6f6fa)
                    checkImage.setImageResource(R.drawable.gcd_coupon_uncheck_black)
                    couponIcon.imageAlpha = 120
                    amountText.setTextColor(ContextCompat.getColor(context, R.color.gcd_text_color_grey_2))
                    titleText.setTextColor(ContextCompat.getColor(context, R.color.gcd_text_color_grey_2))
                    limitText.setTextColor(ContextCompat.getColor(context, R.color.gcd_text_color_grey_3))
                    detailArrowPanel.visibility = View.GONE
                    descText.visibility = View.GONE
                }
                // The reason is shown inside expandPanel, so the panel is forced visible here
                // while the arrow and description stay hidden.
                if (!item.available && !TextUtils.isEmpty(item.unavailableReason)) {
                    unavailableText.text = item.unavailableReason
                    unavailableText.visible()
                    detailArrowPanel.gone()
                    descText.gone()
                    expandPanel.visible()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent, so the layout_ attributes on the row's root are not applied.
        val view = View.inflate(parent.context, R.layout.gcd_item_coupon_in_list, null)
        return CouponViewHolder(view, clickListener)
    }

    /**
     * Looks up every row view once per holder and attaches the shared listener to the check image
     * and the arrow panel.
     */
    inner class CouponViewHolder(view: View, listener: View.OnClickListener?) :
        RecyclerView.ViewHolder(view) {
        var couponIcon: ImageView
        var amountText: TextView
        var titleText: TextView
        var limitText: TextView
        var validityText: TextView
        var descText: TextView
        var couponAmount: TextView
        var expandArrow: ImageView
        var checkImage: ImageView
        var leftPanel: RelativeLayout
        var rightPanel: LinearLayout
        var detailArrowPanel: LinearLayout
        var expandPanel: LinearLayout
        var expandContainer: ConstraintLayout
        var context: Context
        var unavailableText: TextView

        init {
            couponIcon = itemView.findViewById(R.id.gcd_coupon_icon)
            amountText = itemView.findViewById(R.id.gcd_amount_tv)
            titleText = itemView.findViewById(R.id.gcd_title_tv)
            limitText = itemView.findViewById(R.id.gcd_text_tv)
            validityText = itemView.findViewById(R.id.gcd_text_tv1)
            descText = itemView.findViewById(R.id.gcd_text_tv2)
            couponAmount = itemView.findViewById(R.id.gcd_coupon_amount)
            expandArrow = itemView.findViewById(R.id.gcd_iv_expand)
            checkImage = itemView.findViewById(R.id.imageViewCheck)
            leftPanel = itemView.findViewById(R.id.gcd_rl_left)
            rightPanel = itemView.findViewById(R.id.gcd_ll_right)
            detailArrowPanel = itemView.findViewById(R.id.gcd_ll_DetailArrow)
            expandPanel = itemView.findViewById(R.id.gcd_ll_expand)
            expandContainer = itemView.findViewById(R.id.gcd_cl_expand)
            unavailableText = itemView.findViewById(R.id.gcd_tv_unavailable_reason)
            // Used during binding for strings, drawables and colours.
            context = view.context
            checkImage.setOnClickListener(listener)
            detailArrowPanel.setOnClickListener(listener)
        }
    }

    init {
        this.items = items
    }
}
