package app.coupon.adapter;

import androidx.lifecycle.h0_2;

import app.list.BaseViewModel;

/**
 * CouponListCallback reads this state before it ends a refresh.
 */
public final class ApplicableSkuViewModel extends BaseViewModel {
    public final h0_2 state = new h0_2();
}
