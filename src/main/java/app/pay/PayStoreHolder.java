/*
 * A view model whose only state is one MutableLiveData, created empty at construction.
 */
package app.pay;

import androidx.lifecycle.MutableLiveData;

import app.list.BaseViewModel;

public final class PayStoreHolder extends BaseViewModel {
    public final MutableLiveData store;

    public PayStoreHolder() {
        this.store = new MutableLiveData();
    }
}
