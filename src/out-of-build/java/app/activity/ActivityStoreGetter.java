/*
 * Zero-argument getter that returns one ViewModel source of ActivityDetailedActivity, chosen by
 * switching_field: 0 the default provider factory, 1 the ViewModelStore, any other value the
 * default creation extras.
 */
package app.activity;

import com.welnorix.velmevia.activities.ActivityDetailedActivity;

public final class ActivityStoreGetter implements pp.a_2 {
    public final ActivityDetailedActivity impl;
    public final int switching_field;

    public ActivityStoreGetter(ActivityDetailedActivity activityDetailedActivity, int i) {
        this.switching_field = i;
        this.impl = activityDetailedActivity;
    }

    @Override
    public Object invoke() {
        int i = this.switching_field;
        switch (i) {
            case 0:
                return this.impl.getDefaultViewModelProviderFactory();
            case 1:
                return this.impl.getViewModelStore();
            // Every value except 0 and 1, negatives included, returns the creation extras.
            default:
                return this.impl.getDefaultViewModelCreationExtras();
        }
    }
}
