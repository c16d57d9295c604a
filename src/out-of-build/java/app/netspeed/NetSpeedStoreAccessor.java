/*
 * Returns one of the activity's view model pieces on demand by kind: 0 the default provider
 * factory, 1 the view model store, and any other kind the default creation extras.
 */
package app.netspeed;

import app.functions.Function0;

import com.welnorix.tools.netspeed.NetSpeedActivity;

public final class NetSpeedStoreAccessor implements Function0 {
    public final int kind;
    public final NetSpeedActivity activity;

    public NetSpeedStoreAccessor(NetSpeedActivity netSpeedActivity, int kind) {
        this.kind = kind;
        this.activity = netSpeedActivity;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        // Each call asks the activity again; nothing is kept between calls.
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
