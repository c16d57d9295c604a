package app.coupon.adapter;

import androidx.lifecycle.h0_2;

import app.list.BaseViewModel;

public final class FreeVoucherViewModel extends BaseViewModel {
    public final h0_2 state = new h0_2();
    public final h0_2 selectedState = new h0_2();
    /**
     * count starts at 0. FreeVoucherScrollListener then sets it to the running scroll total.
     */
    public final h0_2 count = new h0_2(0);
}
