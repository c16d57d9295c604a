/*
 * A vertical card with a discount row and a coupon row, each built lazily by its factory and
 * placed in the inner container by addPromotionItems. bindPromotionData takes string-keyed maps
 * for points, discount and coupons. It copies their used, show and count entries into the public
 * fields, then sets each row's visibility, switch icon, label and amount. bindPromotionDefaults
 * rebinds from those stored fields, so it relies on an earlier bind for the coupon count.
 */
package com.galviza.gcd.sdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.galviza.gcd.sdk.CouponPromotionItemView
import com.galviza.gcd.sdk.DiscountPromotionItemView
import com.galviza.gcd.sdk.R

open class ModelPaymentPromotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyle: Int=0
) : LinearLayout(context,attrs,defStyle) {

    /**
     * Both used flags are written by bindPromotionData and read back by it to choose what each row
     * shows.
     */
    var usedCoupon:Boolean?=false
        set(value) {
            field = value
        }
    var usedDiscount:Boolean?=false
        set(value) {
            field = value
        }

    /**
     * The show flags and coupon count are what bindPromotionDefaults falls back to, so they keep
     * the last bound state.
     */
    var showCoupon = false
    var mAvailableCouponCount = 0
    var showPoint = false
    var showDiscount = false
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * The inner container the rows go into; it is resolved on first use, after init has inflated
     * the layout.
     */
    private val promotionInfoLayout by lazy{
        findViewById<LinearLayout>(R.id.ll_promotion_layout)
    }

    /**
     * Each row is created on first read of its property, by either addPromotionItems or
     * bindPromotionData, whichever runs first.
     */
    private val discountPromotionItemLazy = lazy(
        DiscountItemFactory(context)
    )
    val discountPromotionItem:DiscountPromotionItemView by discountPromotionItemLazy

    private val couponPromotionItemLazy = lazy(
        CouponItemFactory(context)
    )
    val couponPromotionItem:CouponPromotionItemView by couponPromotionItemLazy


    init {
        inflate(context,R.layout.gcd_layout_payment_promotion_layout,this)
        orientation = VERTICAL
        applyWhiteBackground()
    }
    /**
     * Checks the cache first, then findViewById on a miss; null results are not stored.
     */
    open fun findCachedView(@IdRes id:Int):View?{
        var view = viewCache[id]
        if (null == view){
            view = findViewById(id)
            if (null !=view){
                viewCache[id] = view
            }
        }
        return view
    }

    fun applyWhiteBackground() {
        setBackgroundResource(R.drawable.gcd_shape_rect_bg_white_corner_16)
    }

    fun setUsedPoint(value: Boolean?) {}
    /**
     * Adds the discount row, then the coupon row. Call this once, because adding a view that
     * already has a parent makes addView throw IllegalStateException.
     */
    open fun addPromotionItems() {
        discountPromotionItem.apply {
            promotionInfoLayout.addView(this)
        }

        couponPromotionItem.apply {
            promotionInfoLayout.addView(this)
        }
    }

    fun bindPromotionData(
        pointPromotionData: HashMap<String, Any?>?,
        discountPromotionData: HashMap<String, Any?>?,
        couponPromotionData: HashMap<String, Any?>?
    ) {
        // Each value defaults to false, or to 0 for the count, when its map is null or its key is
        // absent. A value of another type throws ClassCastException. The point flag is passed to
        // setUsedPoint and not stored.
        setUsedPoint(pointPromotionData?.get("DATA_PROMOTION_USED") as Boolean? ?: false)
        usedDiscount = discountPromotionData?.get("DATA_PROMOTION_USED") as Boolean? ?: false
        usedCoupon = couponPromotionData?.get("DATA_PROMOTION_USED") as Boolean? ?: false
        showPoint = pointPromotionData?.get("DATA_PROMOTION_SHOW") as Boolean? ?: false
        showDiscount = discountPromotionData?.get("DATA_PROMOTION_SHOW") as Boolean? ?: false
        showCoupon = couponPromotionData?.get("DATA_PROMOTION_SHOW") as Boolean? ?: false
        mAvailableCouponCount = couponPromotionData?.get("DATA_COUPON_NUMBER_VALUE") as Int? ?: 0
        discountPromotionItem.apply {

            // The switch icon follows the used flag alone, even when the discount map is null.
            if (usedDiscount == true) {
                val iconView = findCachedView(R.id.iv_promotion_icon) as ImageView?
                iconView?.setImageResource(R.drawable.gcd_switch_open_green)
            } else {
                val iconView = findCachedView(R.id.iv_promotion_icon) as ImageView?
                iconView?.setImageResource(R.drawable.gcd_switch_close_gray)
            }
            //折扣促销金额
            discountPromotionData?.let {
                val discountPromotionValue =
                    it["DATA_DISCOUNT_PROMOTION_AMOUNT_STR"] as String?
                val discountPromotionAmount =
                    it["DATA_DISCOUNT_PROMOTION_AMOUNT"] as Long?
                val showDiscount = it["DATA_PROMOTION_SHOW"] as Boolean?
                if (null == showDiscount || !showDiscount) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // The amount string is shown only while the discount is used; otherwise
                    // showPromotion gets null.
                    if (usedDiscount == true) {
                        showPromotion(discountPromotionValue)
                    } else {
                        showPromotion(null)
                    }
                }
            }
        }
        couponPromotionItem.apply {
            couponPromotionData?.let {
                val couponPromotionValue =
                    it["DATA_COUPON_PROMOTION_AMOUNT_STR"] as String?
                val couponNumber = it["DATA_COUPON_NUMBER_VALUE"] as Int? ?: 0
                val showCoupon = it["DATA_PROMOTION_SHOW"] as Boolean?
                if (null == showCoupon || !showCoupon) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    //更新Coupons数量
                    withPromotionKey(context.getString(R.string.gcd_coupons) + "($couponNumber)")
                    // Example: used with 3 coupons shows the coupon amount. Used with 0 coupons
                    // falls to the else branch and shows the unavailable text in grey, with the
                    // label ending in (0).
                    if (usedCoupon == true && couponNumber > 0) {
                        showPromotion(couponPromotionValue)
                    } else {
                        // Hides the calculated amount and shows the value text, black with the
                        // default value when coupons exist and grey with the unavailable string
                        // when none do.
                        val haveCoupon = couponNumber > 0
                        val tvPromotionCalcAmount = findCachedView(R.id.tv_promotion_calc_amount) as TextView?
                        tvPromotionCalcAmount?.visibility = View.GONE
                        val tvPromotionValue = findCachedView(R.id.tv_promotion_value) as TextView?
                        tvPromotionValue?.visibility = View.VISIBLE
                        val tvPromotionValue2 = findCachedView(R.id.tv_promotion_value) as TextView?
                        tvPromotionValue2?.setTextColor(
                            ContextCompat.getColor(
                                context,
                                if (haveCoupon) R.color.gcd_text_color_black else R.color.gcd_text_color_grey
                            )
                        )
                        val tvPromotionValue3 = findCachedView(R.id.tv_promotion_value) as TextView?
                        tvPromotionValue3?.text =
                            if (haveCoupon) mDefaultPromotionValue else context.getString(R.string.gcd_promotion_coupon_unavailable)
                    }
                }
            }
        }
    }

    companion object{
        /**
         * Used flags default to false, show flags default to the layout's current ones, and the
         * count always comes from mAvailableCouponCount. No amounts are passed. Example: after a
         * bind with showCoupon true and 2 coupons, calling this keeps the coupon row visible and
         * unused, in black.
         */
        fun bindPromotionDefaults(
            layout:ModelPaymentPromotionLayout,
            usedPoint: Boolean? = false,
            usedDiscount: Boolean? = false,
            usedCoupon: Boolean? = false,
            showCoupon: Boolean? = layout.showCoupon,
            showDiscount: Boolean? = layout.showDiscount,
            showPoint: Boolean? = layout.showPoint
        ){
            layout.bindPromotionData(
                pointPromotionData = hashMapOf(
                    "DATA_PROMOTION_USED" to usedPoint,
                    "DATA_PROMOTION_SHOW" to showPoint
                ),
                discountPromotionData = hashMapOf(
                    "DATA_PROMOTION_USED" to usedDiscount,
                    "DATA_PROMOTION_SHOW" to showDiscount
                ),
                couponPromotionData = hashMapOf(
                    "DATA_PROMOTION_USED" to usedCoupon,
                    "DATA_PROMOTION_SHOW" to showCoupon,
                    "DATA_COUPON_NUMBER_VALUE" to layout.mAvailableCouponCount
                )
            )
        }
    }
}
