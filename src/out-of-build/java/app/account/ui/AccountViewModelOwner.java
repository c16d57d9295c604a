/*
 * Returns the account activity's default view model factory for kind 0, its view model store for
 * kind 1, and its default creation extras for any other kind. Each invoke calls the activity's
 * getter again rather than returning a value captured at construction.
 */
package app.account.ui;

import com.welnorix.geniex.account.AccountActivity;

// Supplies the view model factory, store or creation extras of the account activity.
public final class AccountViewModelOwner implements pp.a_2 {
    public final int kind;
    public final AccountActivity accountActivity;

    public AccountViewModelOwner(AccountActivity accountActivity, int kind) {
        this.kind = kind;
        this.accountActivity = accountActivity;
    }

    @Override
    public final Object invoke() {
        AccountActivity accountActivity = this.accountActivity;
        int i = this.kind;
        if (i == 0) {
            return accountActivity.getDefaultViewModelProviderFactory();
        }
        if (i == 1) {
            return accountActivity.getViewModelStore();
        }
        return accountActivity.getDefaultViewModelCreationExtras();
    }
}
