/*
 * On each invoke, returns one of three ViewModel lookups from the balance transfer activity: key 0
 * gives the default factory, key 1 the ViewModelStore, and any other key the default creation
 * extras. Nothing is cached; every call asks the activity again.
 */
package app.recharge.ui;

import com.welnorix.balance.transfer.BalanceTransferActivity;

public final class ViewModelProviderSource implements pp.a_2 {
    public final int key;
    public final BalanceTransferActivity activity;

    public ViewModelProviderSource(BalanceTransferActivity balanceTransferActivity, int key) {
        this.key = key;
        this.activity = balanceTransferActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.key) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
