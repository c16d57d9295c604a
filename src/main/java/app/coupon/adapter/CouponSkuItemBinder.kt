/*
 * Binds list rows in one of two modes, fixed by the constructor used: Coupon rows (mode 0, with an
 * ActionLambda) or Sku rows (mode 1, with a SkuClickLambda). Every override branches on mode.
 * createBinding inflates that mode's layout, checks its required child views in a fixed order and
 * returns a CouponItemBinding or SkuItemBinding. convert then casts the holder's binding back to
 * that type and fills it from the item. The payload overload of convert only toggles the coupon
 * description panel, and onChildClick hands the item to callback, cast by mode, so mode and
 * callback must always be paired as the constructors set them.
 */
package app.coupon.adapter

import action.ItemAction
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import api.ActionLambda
import app.collection.ListUtils
import app.dispatch2.hasNoStartTime
import app.dispatch2.validityLabel
import app.lanronor.ImageRequestBuilder
import app.lanronor.ImageTarget
import app.util3.PriceFormatter
import app.util3.ViewFinder
import binding.CouponItemBinding
import binding.SkuItemBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.Sku
import com.welnorix.velmevia.widget.CollectCouponActionView
import com.welnorix.velmevia.widget.CouponAmountView
import com.welnorix.velmevia.widget.CouponBackground
import app.lanronor.ImageLoaders
import mall.SkuClickLambda
import ui.binder.ItemBinder
import ui.ext.dpToPx
import ui.ext.hide
import ui.ext.show
import ui.ext.toPx
import ui.ext.toPxFloat

/**
 * Binds coupon items (mode 0) or SKU items (mode 1), depending on the constructor used.
 */
class CouponSkuItemBinder : ItemBinder {
    /**
     * Set only by the constructors, 1 for Sku and 0 for Coupon; every override tests for 0 and
     * sends any other value down the Sku path.
     */
    val mode: Int
    /**
     * Holds either a SkuClickLambda or an ActionLambda; onChildClick casts it by mode, so changing
     * one constructor without the other breaks that cast.
     */
    val callback: ItemAction

    /**
     * Sku mode registers cs_content as the child click view, so a tap anywhere on that content
     * reaches onChildClick and then callback.
     */
    constructor(callback: SkuClickLambda) : super(1) {
        mode = 1
        this.callback = callback
        addChildClickViewIds(R.id.cs_content)
    }

    /**
     * Coupon mode registers only v_fake_click_region2 for onChildClick; the other click region,
     * v_fake_click_region, gets its own listener in convert.
     */
    constructor(callback: ActionLambda) : super(1) {
        mode = 0
        this.callback = callback
        addChildClickViewIds(R.id.v_fake_click_region2)
    }

    /** The row layout of this binder's mode (the rows themselves are built by createBinding). */
    override fun getLayoutResId(): Int =
        if (mode == 0) R.layout.velmevia_layout_collect_coupon_item else R.layout.velmevia_layout_mall_sku_item

    override fun convert(holder: BaseViewHolder, data: Any) {
        when (mode) {
            0 -> {
                // These casts hold only because createBinding builds a CouponItemBinding in this
                // same mode.
                val vbHolder = holder as QuickViewBindingItemBinder.BinderVBHolder<*>
                val coupon = data as Coupon
                val viewBinding = vbHolder.viewBinding as CouponItemBinding
                val layoutParams = viewBinding.root.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    // The last row gets a bottom margin of 40.toPx() and every other row 7.toPx();
                    // e.g. with 5 items, position 4 gets 40 and positions 0 to 3 get 7.
                    if (vbHolder.bindingAdapterPosition == adapter.itemCount - 1) {
                        layoutParams.bottomMargin = 40.toPx()
                    } else {
                        layoutParams.bottomMargin = 7.toPx()
                    }
                }
                viewBinding.nameText.text = coupon.couponName

                viewBinding.amountView.setCoupon(coupon)
                (viewBinding.amountView.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    // A coupon without a discount gets more space under the amount view (7.toPx())
                    // than one with a discount (3.toPx()).
                    if (coupon.discount == null) {
                        bottomMargin = 7.toPx()
                    } else {
                        bottomMargin = 3.toPx()
                    }
                }

                // Clock icon is always hidden
                viewBinding.clockIcon.hide()

                // Icon logic - show tag when available, hide when null
                if (coupon.couponTagIcon == null) {
                    viewBinding.tagIcon.hide()
                } else {
                    viewBinding.tagIcon.show()
                    val couponTagIcon = coupon.couponTagIcon
                    // The tag icon loads asynchronously: the request takes the icon as data,
                    // targets tagIcon, and is enqueued on the loader for that view's context.
                    val imageLoader = ImageLoaders.imageLoader(viewBinding.tagIcon.context)
                    val builder = ImageRequestBuilder(viewBinding.tagIcon.context)
                    builder.data(couponTagIcon)
                    ImageTarget.target(builder, viewBinding.tagIcon)
                    imageLoader.enqueue(builder.build())
                }

                // Coupon validity text
                viewBinding.validText.text = coupon.validityLabel(context)

                // Action view state from the receive status
                val state = when (coupon.couponTaskReceiveStatus) {
                    "TO_BE_COLLECTED" -> 1
                    "TO_BE_USED" -> if (coupon.hasNoStartTime()) 0 else 3
                    "LOADING" -> 2
                    else -> 100
                }
                // The status maps as follows: TO_BE_COLLECTED gives 1; TO_BE_USED gives 0 when
                // hasNoStartTime() is true, otherwise 3; LOADING gives 2; any other string, or
                // null, gives 100. What each number shows is decided by setState.
                viewBinding.actionView.setState(state)

                // Create rounded corner drawable for desc layout
                val descBgColor = context.getColor(R.color.velmevia_coupon_desc_bg)
                // A new rounded drawable is built on every bind, with corner radius 16.toPxFloat()
                // and the velmevia_coupon_desc_bg color, and it replaces the panel background.
                val descDrawable = GradientDrawable().apply { shape = GradientDrawable.RECTANGLE }
                descDrawable.cornerRadius = 16.toPxFloat()
                descDrawable.setColor(descBgColor)
                viewBinding.descLayout.background = descDrawable

                // Description is rendered as HTML
                viewBinding.descText.text =
                    Html.fromHtml(coupon.couponDesc.orEmpty(), Html.FROM_HTML_MODE_COMPACT)

                // Set desc layout visibility based on expand state
                if (coupon.expand) {
                    // The expand flag is read both here on a full bind and in the payload overload
                    // of convert. Both paths must keep using the same flag so the panel stays in
                    // step. A null couponDesc renders as empty text.
                    viewBinding.descLayout.show()
                } else {
                    viewBinding.descLayout.hide()
                }

                // Click listener on the fake click region
                viewBinding.clickRegion.setOnClickListener(
                    CouponExpandClickListener(
                        this,
                        vbHolder,
                        coupon,
                        viewBinding
                    )
                )
            }

            else -> {
                // These casts hold only because createBinding builds a SkuItemBinding in this
                // mode.
                val vbHolder = holder as QuickViewBindingItemBinder.BinderVBHolder<*>
                val sku = data as Sku
                val viewBinding = vbHolder.viewBinding as SkuItemBinding
                // A null frequency counts as 0. A frequency above 1 shows totalSizeText; 0 or 1
                // shows sizeText. E.g. frequency 3 gives totalSizeText, and null gives sizeText.
                val frequency = sku.frequency ?: 0
                val spec = if (frequency > 1) sku.totalSizeText else sku.sizeText
                val originalPrice = PriceFormatter.format(sku.currency, sku.originalPrice)
                val discountPrice = PriceFormatter.format(sku.currency, sku.discountPrice)
                // When giftInfo is non-empty it takes the place of validityText, and it also
                // forces showValidity on.
                val validityText = if (TextUtils.isEmpty(sku.giftInfo)) {
                    sku.validityText
                } else {
                    sku.giftInfo
                }
                // Without giftInfo, the line shows only when validityVisible is exactly "SHOW".
                // The visibility check below also requires the chosen text to be non-empty.
                val showValidity = !TextUtils.isEmpty(sku.giftInfo) || sku.validityVisible == "SHOW"
                // The tag text prefers availabilityTime and falls back to ListUtils.getOrNull(0,
                // tagList); a null tagList gives null.
                val tag = sku.availabilityTime ?: sku.tagList?.let { ListUtils.getOrNull(0, it) }
                // Only an explicit true counts as rollover; null counts as false.
                val rollover = sku.rollover == true
                val tagText = viewBinding.tvTag
                val originPriceText = viewBinding.tvOriginPrice

                viewBinding.tvValid.visibility =
                    if (showValidity && !validityText.isNullOrEmpty()) View.VISIBLE else View.GONE
                viewBinding.tvValid.text = validityText
                viewBinding.tvSpec.text = spec
                // Assigning the flags replaces any others, leaving only strike-through and
                // anti-aliasing on the original price text.
                originPriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                // Both branches set background, padding, visibility, text, typeface, size and
                // color, because rows are recycled and a rollover row's styling would otherwise
                // carry over to a plain row.
                if (rollover) {
                    tagText.setBackgroundResource(R.drawable.velmevia_rollover_tag_bg)
                    // The start padding is kept, the end padding becomes 16.toPx(), and top and
                    // bottom padding are cleared.
                    tagText.setPaddingRelative(tagText.paddingStart, 0, 16.toPx(), 0)
                    tagText.visibility = View.VISIBLE
                    tagText.setText(R.string.velmevia_rollover)
                    tagText.setTypeface(null, Typeface.BOLD_ITALIC)
                    tagText.textSize = 12.0F
                    tagText.setTextColor(Color.parseColor("#12171E"))
                } else {
                    val tagBgColor = tagText.context.getColor(R.color.velmevia_comdity_tag_bg)
                    val tagDrawable = GradientDrawable().apply { shape = GradientDrawable.RECTANGLE }
                    tagDrawable.cornerRadius = 8.0F.dpToPx()
                    tagDrawable.setColor(tagBgColor)
                    tagText.background = tagDrawable
                    tagText.setPaddingRelative(tagText.paddingStart, 0, 8.toPx(), 0)
                    // The tag is hidden when it is null or empty, unlike the rollover branch,
                    // which always shows its fixed label.
                    tagText.visibility = if (!tag.isNullOrEmpty()) View.VISIBLE else View.GONE
                    tagText.text = tag
                    tagText.setTypeface(null, Typeface.NORMAL)
                    tagText.textSize = 10.0F
                    tagText.setTextColor(Color.BLACK)
                }
                // If there is a discount price, the struck-through original shows and price shows
                // the discount; if not, the original view is hidden and price shows the original.
                // E.g. a null discountPrice gives originPriceText GONE and price equal to
                // originalPrice.
                originPriceText.visibility = if (discountPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
                originPriceText.text = originalPrice
                viewBinding.price.text = if (discountPrice.isNullOrEmpty()) originalPrice else discountPrice
            }
        }
    }

    /**
     * In coupon mode this update only shows or hides ll_desc (the view bound as descLayout) from
     * expand, without rebinding the rest of the row. Other modes use the superclass behaviour.
     */
    override fun convert(holder: BaseViewHolder, data: Any, payloads: List<Any>) {
        when (mode) {
            0 -> {
                val coupon = data as Coupon
                when {
                    coupon.expand -> {
                        holder.getView<View>(R.id.ll_desc).show()
                    }

                    else -> {
                        holder.getView<View>(R.id.ll_desc).hide()
                    }
                }
            }

            else -> super.convert(holder, data, payloads)
        }
    }

    /**
     * The tapped view and position are ignored. The coupon callback receives the binder's context
     * and the coupon, while the Sku callback receives only the Sku.
     */
    override fun onChildClick(holder: BaseViewHolder, view: View, data: Any, position: Int) {
        when (mode) {
            0 -> (callback as ActionLambda).invoke(context, data as Coupon)
            else -> (callback as SkuClickLambda).invoke(data as Sku)
        }
    }

    /**
     * Each mode inflates its layout without attaching it to parent, then looks up its required
     * children in order. missingId is set before each lookup, so when a lookup finds nothing,
     * return@run leaves the block and the exception names that id. Some views are checked but left
     * out of the binding: guideline, iv_bg, iv_note, the terms text and v_fake_click_region2.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        when (mode) {
            0 -> {
                val view = inflater.inflate(R.layout.velmevia_layout_collect_coupon_item, parent, false)
                var missingId = R.id.cav
                run {
                    val amountView =
                        ViewFinder.findChildViewById(R.id.cav, view) as CouponAmountView? ?: return@run
                    missingId = R.id.guideline
                    ViewFinder.findChildViewById(R.id.guideline, view) as Guideline? ?: return@run
                    missingId = R.id.iv_arrow
                    val arrowIcon =
                        ViewFinder.findChildViewById(R.id.iv_arrow, view) as ImageView? ?: return@run
                    missingId = R.id.iv_bg
                    ViewFinder.findChildViewById(R.id.iv_bg, view) as CouponBackground? ?: return@run
                    missingId = R.id.iv_clock
                    val clockIcon =
                        ViewFinder.findChildViewById(R.id.iv_clock, view) as ImageView? ?: return@run
                    missingId = R.id.iv_coupon_tag
                    val tagIcon =
                        ViewFinder.findChildViewById(R.id.iv_coupon_tag, view) as ImageView? ?: return@run
                    missingId = R.id.iv_note
                    ViewFinder.findChildViewById(R.id.iv_note, view) as ImageView? ?: return@run
                    missingId = R.id.ll_desc
                    val descLayout =
                        ViewFinder.findChildViewById(R.id.ll_desc, view) as LinearLayout? ?: return@run
                    missingId = R.id.tv_action
                    val actionView =
                        ViewFinder.findChildViewById(R.id.tv_action, view) as CollectCouponActionView?
                            ?: return@run
                    missingId = R.id.tv_coupon_name
                    val nameText =
                        ViewFinder.findChildViewById(R.id.tv_coupon_name, view) as TextView? ?: return@run
                    missingId = R.id.tv_coupon_valid
                    val validText =
                        ViewFinder.findChildViewById(R.id.tv_coupon_valid, view) as TextView? ?: return@run
                    missingId = R.id.tv_desc
                    val descText =
                        ViewFinder.findChildViewById(R.id.tv_desc, view) as TextView? ?: return@run
                    missingId = R.id.tv_terms_and_conditions
                    ViewFinder.findChildViewById(R.id.tv_terms_and_conditions, view) as TextView? ?: return@run
                    missingId = R.id.v_fake_click_region
                    val clickRegion =
                        ViewFinder.findChildViewById<View>(R.id.v_fake_click_region, view) ?: return@run
                    missingId = R.id.v_fake_click_region2
                    ViewFinder.findChildViewById<View>(R.id.v_fake_click_region2, view) ?: return@run
                    return CouponItemBinding(
                        view as ConstraintLayout,
                        amountView,
                        arrowIcon,
                        clockIcon,
                        tagIcon,
                        descLayout,
                        actionView,
                        nameText,
                        validText,
                        descText,
                        clickRegion
                    )
                }
                // This is reached only when a lookup returned null. E.g. if tv_desc is absent,
                // missingId is R.id.tv_desc and its resource name is reported.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            else -> {
                // Same checking pattern for Sku rows; cs_content is required but not passed to
                // SkuItemBinding, and the root must be a FrameLayout.
                val view = inflater.inflate(R.layout.velmevia_layout_mall_sku_item, parent, false)
                var missingId = R.id.cs_content
                run {
                    ViewFinder.findChildViewById(R.id.cs_content, view) as ConstraintLayout? ?: return@run
                    missingId = R.id.price
                    val priceText =
                        ViewFinder.findChildViewById(R.id.price, view) as TextView? ?: return@run
                    missingId = R.id.tv_origin_price
                    val originPriceText =
                        ViewFinder.findChildViewById(R.id.tv_origin_price, view) as TextView? ?: return@run
                    missingId = R.id.tv_spec
                    val specText =
                        ViewFinder.findChildViewById(R.id.tv_spec, view) as TextView? ?: return@run
                    missingId = R.id.tv_tag
                    val tagText =
                        ViewFinder.findChildViewById(R.id.tv_tag, view) as TextView? ?: return@run
                    missingId = R.id.tv_valid
                    val validText =
                        ViewFinder.findChildViewById(R.id.tv_valid, view) as TextView? ?: return@run
                    return SkuItemBinding(
                        view as FrameLayout,
                        priceText,
                        originPriceText,
                        specText,
                        tagText,
                        validText
                    )
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
}
