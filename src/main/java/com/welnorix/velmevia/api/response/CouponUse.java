/*
 * Groups coupons into three lists: waiting to be claimed, available and unavailable.
 */
package com.welnorix.velmevia.api.response;

import java.util.ArrayList;
import java.util.List;

public final class CouponUse {

    /**
     * 待领取
     */
    public final List<Coupon> waitReceiveList;

    /**
     * 可用
     */
    public final List<Coupon> availableList;

    /**
     * 不可用
     */
    public final List<Coupon> disableList;

    /**
     * The first list must be an ArrayList, and the other two may be any List. All three are stored
     * by reference, nulls included.
     */
    public CouponUse(
            ArrayList<Coupon> waitReceiveList,
            List<Coupon> availableList,
            List<Coupon> disableList
    ) {
        super();
        this.waitReceiveList = waitReceiveList;
        this.availableList = availableList;
        this.disableList = disableList;
    }
}
