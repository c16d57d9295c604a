/*
 * Requests one page of user coupons by page number and coupon status, with the page size fixed at
 * 15.
 */
package com.welnorix.velmevia.api.request

class PagingUserCouponListRequest(
    private val current: Int,
    private val couponStatus: String,
) : Request() {
    private val size = 15
    companion object {
        const val SOURCE_TYPE_COUPON = "COUPON"
        const val SOURCE_TYPE_EXCHANGE_CODE = "EXCHANGE_CODE"
    }

}
