/*
 * Inflates a promotion row into a ConstraintLayout and shows one of two texts in the same slot: a
 * calculated amount when one is given, or else a stored default value. It also shows a key label.
 * Callers chain withPromotionValue and withPromotionKey, then call showPromotion to choose which
 * text is visible. withPromotionValue only writes to the screen when updateViewNow is true.
 * Setting mPromotionKey pushes the text to the key view through an observable delegate. Every
 * lookup goes through a per-id cache of child views.
 */
package com.galviza.gcd.sdk

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galviza.gcd.sdk.util.SizeUtils
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class PaymentPromotionView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    var mStyle: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewCache = mutableMapOf<Int, View>()

    var mDefaultPromotionValue: CharSequence = ""

    var mPromotionKey: CharSequence? by PromotionKeyObserver()

    init {
        initView()
    }

    /**
     * Only non-null results are cached, so an id missing from the layout is searched again on each
     * call.
     */
    open fun findCachedView(resId: Int): View? {
        val cached = viewCache[resId]
        return cached ?: findViewById<View?>(resId)?.also {
            viewCache[resId] = it
        }
    }

    fun withPromotionValue(promotionValue: CharSequence?, updateViewNow: Boolean) =
        apply {
            // Null is stored as "", so the fallback branch of showPromotion never sets null text.
            this.mDefaultPromotionValue = promotionValue ?: ""
            if (updateViewNow) {
                val tvPromotionValue =
                    findCachedView(R.id.tv_promotion_value) as TextView?
                tvPromotionValue?.text = this.mDefaultPromotionValue
            }
        }

    fun withPromotionKey(promotionKey: String?) = apply {
        this.mPromotionKey = promotionKey.orEmpty()
    }

    fun setPromotionListener(promotionListener: PromotionListener) {
        // One listener is shared by the value text, the calculated-amount text and the icon, so a
        // tap on any of them gives the same callback. Views absent from the layout are skipped
        // without error.
        val clickListener = View.OnClickListener { promotionListener.onPromotionClick() }
        (findCachedView(R.id.tv_promotion_value) as TextView?)
            ?.setOnClickListener(clickListener)
        (findCachedView(R.id.tv_promotion_calc_amount) as TextView?)
            ?.setOnClickListener(clickListener)
        (findCachedView(R.id.iv_promotion_icon) as ImageView?)
            ?.setOnClickListener(clickListener)
    }

    fun showPromotion(promotionCalcAmount: CharSequence?) {
        // TextUtils.isEmpty treats null and "" the same. A non-empty amount such as "50" hides the
        // value view and shows "50" in the amount view. Null or "" hides the amount view and
        // restores mDefaultPromotionValue.
        if (!TextUtils.isEmpty(promotionCalcAmount)) {
            (findCachedView(R.id.tv_promotion_value) as TextView?)?.visibility = View.GONE
            (findCachedView(R.id.tv_promotion_calc_amount) as TextView?)?.visibility =
                View.VISIBLE
            (findCachedView(R.id.tv_promotion_calc_amount) as TextView?)?.text =
                promotionCalcAmount
        } else {
            (findCachedView(R.id.tv_promotion_calc_amount) as TextView?)?.visibility =
                View.GONE
            (findCachedView(R.id.tv_promotion_value) as TextView?)?.visibility = View.VISIBLE
            (findCachedView(R.id.tv_promotion_value) as TextView?)?.text =
                mDefaultPromotionValue
        }
    }

    fun initView() {
        View.inflate(context, R.layout.gcd_layout_payment_promotion_item, this)
        // Padding is 12dp on the left and right and zero on the top and bottom.
        setPadding(SizeUtils.dp2px(12f), SizeUtils.dp2px(0f), SizeUtils.dp2px(12f), SizeUtils.dp2px(0f))
        minHeight = SizeUtils.dp2px(32f)
    }

    fun interface PromotionListener {
        fun onPromotionClick()
    }

    inner class PromotionKeyObserver : ObservableProperty<CharSequence?>(null) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: CharSequence?,
            newValue: CharSequence?
        ) {
            // Null, empty or unchanged keys leave the label as it is. For example,
            // withPromotionKey(null) stores "" and does not clear an earlier key from the screen.
            if (newValue.isNullOrEmpty() || newValue == oldValue) {
                return
            }
            findViewById<TextView?>(R.id.tv_promotion_key)?.text = newValue
            (findCachedView(R.id.tv_promotion_key) as TextView?)?.text = newValue
        }
    }
}
