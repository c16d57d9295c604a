/*
 * Supplies parts of the order activity's view-model setup, chosen by kind: 0 gives the default
 * provider factory, 1 the view model store, and any other value the default creation extras.
 */
package app.orders;

import kotlin.jvm.functions.Function0;

import com.welnorix.velmevia.order.OrderActivity;

public final class OrderViewModelGetter implements Function0 {

    public final OrderActivity activity;
    public final int kind;

    public OrderViewModelGetter(OrderActivity orderactivity, int k) {
        kind = k;
        activity = orderactivity;
    }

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
