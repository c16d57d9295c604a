package coupons

import com.welnorix.velmevia.api.response.Coupon

/** A voucher that only some products take (a category or a list of SKUs): it opens their list. */
fun Coupon.isVoucher(): Boolean =
    fitScopeType == Coupon.FIT_SCOPE_TYPE_CATEGORY || fitScopeType == Coupon.FIT_SCOPE_TYPE_SKU
