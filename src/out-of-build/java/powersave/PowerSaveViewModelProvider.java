/*
 * Hands PowerSaveActivity's view model parts to a caller by kind: 0 gives the default factory, 1
 * the view model store, and any other kind the default creation extras.
 */
package powersave;

import com.welnorix.tools.powersave.PowerSaveActivity;

public final class PowerSaveViewModelProvider implements pp.a_2 {
    public final int kind;
    public final PowerSaveActivity activity;

    public PowerSaveViewModelProvider(PowerSaveActivity powerSaveActivity, int i) {
        this.kind = i;
        this.activity = powerSaveActivity;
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
