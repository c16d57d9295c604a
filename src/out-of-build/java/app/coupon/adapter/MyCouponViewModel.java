package app.coupon.adapter;

import androidx.lifecycle.h0_2;

import app.dispatch2.CouponListLiveData;
import app.list.BaseViewModel;

/**
 * Holds a state field and a coupon list kept in CouponListLiveData.
 */
public final class MyCouponViewModel extends BaseViewModel {
    public final h0_2 state = new h0_2();
    public final CouponListLiveData listState = new CouponListLiveData();
}
