/*
 * Returns the login activity's default ViewModel factory, ViewModelStore or default creation
 * extras, chosen by classId. Ids 3 to 5 repeat ids 0 to 2, and any id above 5 also gives the
 * creation extras.
 */
package app.account.ui;

import com.welnorix.geniex.account.LoginActivity3;
import kotlin.jvm.functions.Function0;

public final class LoginViewModelSource implements Function0 {
    public final int classId;
    public final LoginActivity3 activity;

    public LoginViewModelSource(LoginActivity3 activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 4:
                return this.activity.getViewModelStore();
            // Reached for 5 and for every id outside 0 to 4, negatives included.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
