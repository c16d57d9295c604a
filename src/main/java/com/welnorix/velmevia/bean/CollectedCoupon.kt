package com.welnorix.velmevia.bean

import com.welnorix.velmevia.api.response.Coupon

/**
 * The coupons collected automatically on the pay result page.
 */
class CollectedCoupon(val coupons: List<Coupon>)
