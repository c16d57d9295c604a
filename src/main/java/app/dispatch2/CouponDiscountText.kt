package app.dispatch2

import app.util3.PriceFormatter
import com.welnorix.velmevia.api.response.Coupon

/**
 * What a coupon takes off, as the checkout's notices show it: the rate of a discount coupon
 * ("10% OFF"), else the amount it reduces, with its currency when [withCurrency].
 */
fun discountText(coupon: Coupon, withCurrency: Boolean): String = when (coupon.couponType) {
    Coupon.COUPON_TYPE_VOUCHER_OFF -> coupon.discount?.let { "${it}% OFF" } ?: ""
    else -> PriceFormatter.formatPrice(if (withCurrency) coupon.currency else null, coupon.reduceAmount) ?: ""
}
