/*
 * Observer callbacks for the account security activity. Case 0 takes balance account info and sets
 * hasPayPasswordState to whether its status is anything but -1. Any other case takes a LoadStatus;
 * it shows the activity's alert dialog while loading and dismisses it otherwise.
 */
package app.account.ui;

import ap.Unit;
import com.welnorix.geniex.account.AccountSecurityActivity;
import com.welnorix.geniex.core.api.response.BalanceAccountInfo;
import app.account2.LoadStatus;
import pp.Function1;

public final class AccountSecurityBalanceObserver implements Function1 {
    public final int classId;
    public final AccountSecurityActivity activity;

    public AccountSecurityBalanceObserver(AccountSecurityActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        AccountSecurityActivity activity = this.activity;
        switch (classId) {
            case 0: {
                BalanceAccountInfo balanceAccountInfo = (BalanceAccountInfo) obj;
                int stable = AccountSecurityActivity.$stable;
                // A null info leaves the state unchanged; status 0 gives true and status -1 gives
                // false.
                if (balanceAccountInfo != null) {
                    Boolean hasPayPassword = balanceAccountInfo.status != -1;
                    activity.hasPayPasswordState.setValue(hasPayPassword);
                }
                return unit;
            }
            default: {
                // The value is used without a null check, so this case needs a non-null
                // LoadStatus.
                LoadStatus loadStatus = (LoadStatus) obj;
                int stable = AccountSecurityActivity.$stable;
                if (loadStatus.loading) {
                    androidx.appcompat.app.k0_2 alertDialog = activity.alertDialog;
                    // When no dialog has been created, show and dismiss are both skipped.
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                } else {
                    androidx.appcompat.app.k0_2 alertDialog = activity.alertDialog;
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
                return unit;
            }
        }
    }
}
