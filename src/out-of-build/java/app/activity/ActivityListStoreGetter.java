/*
 * Zero-argument getter that returns one of ActivityListActivity's ViewModel sources, chosen by
 * cause: 0 the default provider factory, 1 the ViewModelStore, any other value the default
 * creation extras.
 */
package app.activity;

import com.welnorix.velmevia.activities.ActivityListActivity;

public final class ActivityListStoreGetter implements pp.a_2 {
    public final ActivityListActivity active;

    public final int cause;

    public ActivityListStoreGetter(ActivityListActivity activityListActivity, int i) {
        this.cause = i;
        this.active = activityListActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.cause;
        switch (i) {
            case 0:
                return this.active.getDefaultViewModelProviderFactory();
            case 1:
                return this.active.getViewModelStore();
            // Negative values and values above 1 all land here.
            default:
                return this.active.getDefaultViewModelCreationExtras();
        }
    }
}
