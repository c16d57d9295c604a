/*
 * Supplies one of the three inputs androidx's view-model lookup takes for a
 * PointExchangeDetailActivity, picked by mode: 0 gives the default factory, 1 the ViewModelStore,
 * and any other value the default creation extras.
 */
package app.points;

import com.welnorix.geniex.advertise.point.PointExchangeDetailActivity;
import kotlin.jvm.functions.Function0;

public final class PointExchangeDetailVmSource implements Function0 {
    public final int mode;
    public final PointExchangeDetailActivity activity;

    public PointExchangeDetailVmSource(PointExchangeDetailActivity pointExchangeDetailActivity, int i) {
        this.mode = i;
        this.activity = pointExchangeDetailActivity;
    }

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
}
