/*
 * Gives the reset-password activity's default ViewModel factory for ids 0 and 3, its
 * ViewModelStore for 1 and 4, and its default creation extras for 2, 5 and every other id.
 */
package app.account.ui;

import com.welnorix.geniex.account.ResetPasswordActivity;
import kotlin.jvm.functions.Function0;

public final class ResetPasswordViewModelSource implements Function0 {
    public final int classId;
    public final ResetPasswordActivity activity;

    public ResetPasswordViewModelSource(ResetPasswordActivity activity, int classId) {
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
            // Takes every id not listed above, so an unexpected id still returns the extras
            // instead of failing.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
