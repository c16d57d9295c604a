/*
 * A zero-argument function that returns one ViewModel lookup piece of a PayResultActivity: kind 0
 * gives the default factory, kind 1 the ViewModelStore, and any other kind the default creation
 * extras.
 */
package app.pay;

import com.welnorix.velmevia.pay.PayResultActivity;

import pp.a_2;

/** Supplies the activity's view-model factory, store or creation extras, chosen by kind. */
public final class PayResultViewModelSource implements a_2 {
    public final int kind;
    public final PayResultActivity activity;

    public PayResultViewModelSource(PayResultActivity payResultActivity, int i) {
        this.kind = i;
        this.activity = payResultActivity;
    }

    @Override
    public final Object invoke() {
        // The activity is queried on every call, so the value matches the activity's state at that
        // moment.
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
