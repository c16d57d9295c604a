/*
 * Does for the unfreeze activity what BalancePayViewModelSupplier does for the pay sheet. On each
 * invoke it asks the activity for its default factory, its view-model store or its default
 * creation extras, with nothing cached here.
 */
package app.balance4;

import com.welnorix.balance.UnfreezeBalActivity;

import pp.a_2;

public final class UnfreezeViewModelSupplier implements a_2 {
    // 0: factory, 1: store, other: creation extras
    public final int kind;
    public final UnfreezeBalActivity activity;

    public UnfreezeViewModelSupplier(UnfreezeBalActivity unfreezeBalActivity, int i) {
        this.kind = i;
        this.activity = unfreezeBalActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
