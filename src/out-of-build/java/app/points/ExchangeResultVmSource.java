/*
 * Returns one of the activity's three view-model inputs on each call, picked by the integer fixed
 * at construction.
 */
package app.points;

import com.welnorix.geniex.advertise.point.PointExchangeResultActivity;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 returns the provider factory, mode 1 the view-model store, and any other value the
 * creation extras.
 */
public final class ExchangeResultVmSource implements Function0 {
    public final int mode;
    public final PointExchangeResultActivity activity;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }

    /**
     * No range check is made, so any mode besides 0 and 1, negatives included, falls to the
     * creation extras.
     */
    public ExchangeResultVmSource(PointExchangeResultActivity pointExchangeResultActivity, int i) {
        this.mode = i;
        // A null activity is not rejected here; it fails only once invoke runs.
        this.activity = pointExchangeResultActivity;
    }
}
