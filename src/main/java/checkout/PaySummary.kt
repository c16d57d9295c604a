package checkout

import app.util3.PriceFormatter
import com.welnorix.velmevia.api.response.OrderConfirmation

/**
 * The price rows of the checkout page, already formatted with the order's currency: the original
 * total, the activity's discount, the voucher discount, the total saving and the amount to pay,
 * and how many vouchers can be used or collected for the order. A null text means the row has
 * nothing to show.
 */
data class PaySummary(
    val originText: String?,
    val activityDiscountPrice: String?,
    val discountText: String?,
    val saveText: String?,
    val payText: String?,
    val availableCouponCount: Int = 0,
    val waitReceiveCouponCount: Int = 0,
) {
    /** The original total, shown struck through. */
    val originPriceStr: String? get() = originText

    /** The activity's discount. */
    val discountStr: String? get() = activityDiscountPrice

    /** The discount of the applied voucher. */
    val promoReduceStr: String? get() = discountText

    /** The total saving: activity discount and voucher discount together. */
    val totalReduceStr: String? get() = saveText

    /** The amount to pay, in the bottom bar. */
    val finalPriceReduceStr: String? get() = payText

    /** The amount to pay, beside the original total. */
    val finalPriceAfterDiscountStr: String? get() = payText

    /** The saving under the total. */
    val finalPriceDesc: String? get() = saveText

    /** Whether anything is saved on this order. */
    val saved: Boolean get() = saveText != null

    /** Whether a voucher is applied. */
    val hasCodeApplied: Boolean get() = discountText != null

    /** Whether the activity gives a discount. */
    val medium: Boolean get() = activityDiscountPrice != null

    /** The number of vouchers the order can use, on the badge of the discount row; none shows no badge. */
    val couponsTypeDesc: String? get() = availableCouponCount.takeIf { it > 0 }?.toString()

    companion object {
        /** The summary of a confirmed order before any voucher is applied. */
        @JvmStatic
        fun from(confirmation: OrderConfirmation): PaySummary {
            val currency = confirmation.currency
            return PaySummary(
                originText = PriceFormatter.format(currency, confirmation.originalTotal),
                // A zero discount or saving shows no row.
                activityDiscountPrice = PriceFormatter.format(currency, confirmation.activityDiscountTotal?.takeIf { it.signum() != 0 }),
                discountText = null,
                saveText = PriceFormatter.format(currency, confirmation.saveTotal?.takeIf { it.signum() != 0 }),
                payText = PriceFormatter.format(currency, confirmation.actualTotal),
            )
        }
    }
}
