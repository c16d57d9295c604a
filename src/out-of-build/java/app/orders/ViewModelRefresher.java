/*
 * A callback bound to an order detail view model. Kind 0 reads the current countdown state as a
 * LoadCallAction. Any other kind clears the countdown, launches the detail load again for the
 * current order and logs a refresh event.
 */
package app.orders;

import app.analytics.Analytics;
import kotlin.Unit;
import app.dispatch2.LoadCallAction;
import kotlin.jvm.functions.Function0;

public final class ViewModelRefresher implements Function0 {

    public final int kind;
    public final OrderDetailViewModel viewModel;

    public ViewModelRefresher(OrderDetailViewModel orderdetailviewmodel, int i) {
        kind = i;
        viewModel = orderdetailviewmodel;
    }

    public final Object invoke() {
        switch (kind) {
        default:
            OrderDetailViewModel orderdetailviewmodel = viewModel;
            orderdetailviewmodel.countdownState.setValue(null);
            String id = orderdetailviewmodel.orderId;
            // With no order id nothing is reloaded, but the countdown is still cleared and the
            // event is still logged.
            if (id != null) {
                orderdetailviewmodel.launch(new OrderDetailCoroutine(orderdetailviewmodel, id, null), true);
            }
            Analytics.INSTANCE.logEvent("g_refresh", 256);
            return Unit.INSTANCE;

        case 0:
            return (LoadCallAction)viewModel.countdownState.getValue();
        }
    }
}
