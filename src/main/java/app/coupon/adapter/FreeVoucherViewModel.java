/*
 * A view model with two state LiveData fields that start unset, and a count that starts at 0 and
 * holds the summed scroll distance.
 */
package app.coupon.adapter;

import androidx.lifecycle.MutableLiveData;

import app.list.BaseViewModel;

public final class FreeVoucherViewModel extends BaseViewModel {
    public final MutableLiveData state = new MutableLiveData();
    public final MutableLiveData selectedState = new MutableLiveData();
    public final MutableLiveData<Integer> count = new MutableLiveData<>(0);
}
