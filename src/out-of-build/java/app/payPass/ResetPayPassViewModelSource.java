/*
 * On each invoke, supplies one of three values from the ResetPayPassActivity. Kind 0 gives its
 * default ViewModel provider factory, kind 1 gives its ViewModelStore, and any other kind gives
 * its default creation extras.
 */
package app.payPass;

import com.welnorix.balance.setPass.ResetPayPassActivity;

public final class ResetPayPassViewModelSource implements pp.a_2 {
    public final int kind;
    public final ResetPayPassActivity activity;

    public ResetPayPassViewModelSource(ResetPayPassActivity resetPayPassActivity, int i) {
        this.kind = i;
        this.activity = resetPayPassActivity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
