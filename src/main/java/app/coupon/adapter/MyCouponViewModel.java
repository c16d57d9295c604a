/*
 * A view model that pairs a state LiveData, which starts unset, with a CouponListLiveData for the
 * coupon list.
 */
package app.coupon.adapter;

import androidx.lifecycle.MutableLiveData;

import app.dispatch2.CouponListLiveData;
import app.list.BaseViewModel;

public final class MyCouponViewModel extends BaseViewModel {
    public final MutableLiveData state = new MutableLiveData();
    public final CouponListLiveData listState = new CouponListLiveData();
}
