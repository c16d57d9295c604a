/*
 * Returns one of the login activity's three view model sources, chosen by kind. Kinds 0 and 3 give
 * the default provider factory, 1 and 4 the view model store, and 2, 5 or any other value the
 * default creation extras. So the kinds 0–2 and 3–5 form two identical triples, and every call
 * reads the activity's getter again.
 */
package app.account.ui;

import com.welnorix.geniex.account.LoginActivity;

// Supplies the view model factory, store or creation extras of the login activity.
public final class LoginViewModelOwner implements pp.a_2 {
    public final int kind;
    public final LoginActivity loginActivity;

    public LoginViewModelOwner(LoginActivity loginActivity, int kind) {
        this.kind = kind;
        this.loginActivity = loginActivity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return loginActivity.getDefaultViewModelProviderFactory();
            case 1:
                return loginActivity.getViewModelStore();
            case 2:
                return loginActivity.getDefaultViewModelCreationExtras();
            case 3:
                return loginActivity.getDefaultViewModelProviderFactory();
            case 4:
                return loginActivity.getViewModelStore();
            default:
                return loginActivity.getDefaultViewModelCreationExtras();
        }
    }
}
