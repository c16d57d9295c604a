/*
 * Returns part of the activity's view-model setup, chosen by $id. 0 gives the default provider
 * factory, 1 the view-model store, and any other id the default creation extras. These are the
 * three inputs the androidx ViewModel lookup takes.
 */
package app.balance2;

import com.welnorix.balance.recharge.BalanceRechargeActivity;

/**
 * Lambda for Recharge activity
 */
public final class RechargeViewModelProvider implements kotlin.jvm.functions.Function0 {

    public final int $id;
    public final BalanceRechargeActivity activity;

    public RechargeViewModelProvider(BalanceRechargeActivity activity, int i) {
        this.$id = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch ($id) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            // Every id other than 0 or 1 returns the creation extras.
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
