/*
 * A view model that holds one untyped state LiveData, created with no value set.
 */
package app.coupon.adapter;

import androidx.lifecycle.MutableLiveData;

import app.list.BaseViewModel;

public final class ApplicableSkuViewModel extends BaseViewModel {
    public final MutableLiveData state = new MutableLiveData();
}
