/*
 * Supplies lazy view-model lookups for an order-detail activity: each instance is fixed to one
 * kind at construction and, when invoked, returns that piece from the activity.
 */
package app.orders;

import kotlin.jvm.functions.Function0;

import com.welnorix.velmevia.order.OrderDetailActivity;

public final class OrderDetailViewModelGetter implements Function0 {

    public final OrderDetailActivity activity;
    public final int kind;

    public OrderDetailViewModelGetter(OrderDetailActivity orderdetailactivity, int k) {
        kind = k;
        activity = orderdetailactivity;
    }

    /**
     * kind 0 gives the factory, 1 the store, and any other value the creation extras.
     */
    public Object invoke() {
        switch (kind) {
        case 0:
            // Nothing is cached here, so each call asks the activity again.
            return activity.getDefaultViewModelProviderFactory();

        case 1:
            return activity.getViewModelStore();

        default:
            return activity.getDefaultViewModelCreationExtras();
        }
    }
}
