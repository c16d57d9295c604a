/*
 * Response carrying the count of available coupons. It is a primitive int, so it is 0 when unset.
 */
package com.welnorix.velmevia.api.response;

public final class GetAvailableCouponCountResponse {

    /**
     * 可用优惠券数量
     */
    public int availableCount;
}
