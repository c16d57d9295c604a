package app.pay;

import androidx.lifecycle.h0_2;

import app.list.BaseViewModel;

public final class PayStoreHolder extends BaseViewModel {
    public final h0_2 store;

    /**
     * The store is created once per holder and never replaced.
     */
    public PayStoreHolder() {
        this.store = new h0_2();
    }
}
