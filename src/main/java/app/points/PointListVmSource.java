/*
 * Supplies one of the three inputs androidx's view-model lookup takes for a PointListActivity,
 * picked by mode: 0 gives the default factory, 1 the ViewModelStore, and any other value the
 * default creation extras.
 */
package app.points;

import com.welnorix.geniex.advertise.point.PointListActivity;
import kotlin.jvm.functions.Function0;

public final class PointListVmSource implements Function0 {
    public final int mode;
    public final PointListActivity activity;

    public PointListVmSource(PointListActivity pointListActivity, int mode) {
        this.mode = mode;
        this.activity = pointListActivity;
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
