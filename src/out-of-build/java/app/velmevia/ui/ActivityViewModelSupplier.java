/*
 * Hands out one of HistoryActivity2's ViewModel lookup objects by kind: 0 the default factory, 1
 * the store, and any other value the default creation extras, each read from the activity on every
 * call.
 */
package app.velmevia.ui;

import com.welnorix.geniex.asset.HistoryActivity2;

public final class ActivityViewModelSupplier implements pp.a_2 {
    public final int kind;
    public final HistoryActivity2 activity;

    public ActivityViewModelSupplier(HistoryActivity2 historyActivity2, int i) {
        this.kind = i;
        this.activity = historyActivity2;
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
