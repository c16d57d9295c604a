/*
 * Holds the pay screen's price breakdown as optional strings, along with the coupon counts and the
 * currency.
 */
package app.pay

data class PayUiState(
    val activityDiscountPrice: String?,
    val couponDiscountPrice: String?,
    val totalSaveDiscountPrice: String?,
    val subDiscountPrice: String?,
    val finalPaymentPrice: String?,
    val originPrice: String?,
    val availableCouponCount: Int,
    val mayReceiveCoupon: Int,
    val currency: String
)
