package ui

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Coupon
import util.currencySymbol
import java.math.BigDecimal

/** The mall's ticker: one chip per coupon that can be collected, showing its name. */
class TickerAdapter : BaseQuickAdapter<Coupon, BaseViewHolder>(R.layout.velmevia_item_ticker) {
    override fun convert(holder: BaseViewHolder, item: Coupon) {
        holder.setText(R.id.tv_ticker, item.couponName ?: "")
    }
}

/**
 * The vouchers of a checkout: the usable ones, then an empty-string separator and the unusable
 * ones. Only a usable voucher can be selected, and at most one at a time.
 */
class VoucherAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.velmevia_item_voucher) {

    private var selectedPosition = -1

    override fun getDefItemViewType(position: Int): Int =
        if (data[position] is Coupon) TYPE_VOUCHER else TYPE_SEPARATOR

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        if (viewType == TYPE_SEPARATOR) {
            createBaseViewHolder(parent, R.layout.velmevia_item_voucher_divider)
        } else {
            createBaseViewHolder(parent, R.layout.velmevia_item_voucher)
        }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val coupon = item as? Coupon ?: return
        val usable = isUsable(holder.bindingAdapterPosition)
        val symbol = coupon.currency?.currencySymbol() ?: ""
        // A discount voucher shows its rate ("15% OFF"); the others the amount taken off.
        val amount = if (coupon.couponType == Coupon.COUPON_TYPE_VOUCHER_OFF && coupon.discount != null) {
            "${coupon.discount}% OFF"
        } else {
            symbol + (coupon.reduceAmount ?: BigDecimal.ZERO).stripTrailingZeros().toPlainString()
        }
        holder.setText(R.id.tv_voucher_amount, amount)
        holder.setText(R.id.tv_voucher_name, coupon.couponName ?: "")
        holder.setText(R.id.tv_voucher_validity, coupon.validityText ?: "")
        holder.itemView.alpha = if (usable) 1f else 0.4f
        holder.getView<ImageView>(R.id.iv_voucher_check).setImageResource(
            if (holder.bindingAdapterPosition == selectedPosition) R.drawable.gcd_coupon_checked
            else R.drawable.gcd_coupon_uncheck_black
        )
    }

    /** Selects the voucher at [position]; tapping the selected one again clears the choice. */
    fun select(position: Int) {
        if (!isUsable(position)) return
        val previous = selectedPosition
        selectedPosition = if (previous == position) -1 else position
        if (previous >= 0) notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    /** The position of the voucher with [code], selecting it; null when no usable voucher has it. */
    fun findPosition(code: String?): Int? {
        if (code == null) return null
        val position = data.indexOfFirst { it is Coupon && it.couponCode == code }
        if (position < 0 || !isUsable(position)) return null
        if (selectedPosition != position) select(position)
        return position
    }

    /** The chosen voucher, or null when none is selected. */
    fun selectedCoupon(): Coupon? = data.getOrNull(selectedPosition) as? Coupon

    // Vouchers after the separator cannot be used for this order.
    private fun isUsable(position: Int): Boolean {
        if (position < 0 || position >= data.size || data[position] !is Coupon) return false
        val separator = data.indexOfFirst { it !is Coupon }
        return separator < 0 || position < separator
    }

    private companion object {
        const val TYPE_VOUCHER = 0
        const val TYPE_SEPARATOR = 1
    }
}

/** The common payment and order questions of the result pages; a tap reports the question's index. */
class FaqAdapter(private val onClick: (Int) -> Unit) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.velmevia_item_faq, QUESTIONS.toMutableList()) {

    init {
        setOnItemClickListener { _, _, position -> onClick(position) }
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setText(R.id.tv_question, item)
    }

    private companion object {
        val QUESTIONS = listOf(
            R.string.velmevia_faq_payment_not_received,
            R.string.velmevia_faq_order_pending,
            R.string.velmevia_faq_refund,
            R.string.velmevia_faq_use_data,
        )
    }
}

/** Corner smoothing levels of the rounded outlines, from a plain arc (0) to a full squircle (10). */
object SmoothCornerHelper {
    @JvmField
    val CORNER_SMOOTHNESS = FloatArray(11) { it / 10f }
}
