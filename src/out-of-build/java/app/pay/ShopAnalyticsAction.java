/*
 * Wraps a shop popup button action. It runs the given action, calls cacheCurrentState on the
 * PayViewModel, and reports the click through EventTracker.trackPopClick with the popup name and
 * button. Kind 0 is the no-connection "connect" button. Kinds 1 to 3, and any other kind, are
 * "close" buttons for the discount popups.
 */
package app.pay;

import app.overlay.EventTracker;
import pp.a_2;

/** Runs a shop popup button action, caches the view-model state and reports the click. */
public final class ShopAnalyticsAction implements a_2 {
    public final int kind;
    public final a_2 action;
    public final PayViewModel viewModel;

    /**
     * The two-argument constructor always sets kind 0; the three-argument one takes any kind, with
     * the view model given first.
     */
    public ShopAnalyticsAction(a_2 function0, PayViewModel payViewModel) {
        this.kind = 0;
        this.action = function0;
        this.viewModel = payViewModel;
    }

    public ShopAnalyticsAction(PayViewModel payViewModel, a_2 function0, int i) {
        this.kind = i;
        this.viewModel = payViewModel;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Here the action runs before the state is cached and the click is tracked, the
                // reverse of every close kind below.
                this.action.invoke();
                this.viewModel.cacheCurrentState();
                EventTracker.INSTANCE.trackPopClick("shop_no_connection", "connect");
                break;
            case 1:
                // Close kinds cache the state and record the click first, then run the action
                // last.
                this.viewModel.cacheCurrentState();
                EventTracker.INSTANCE.trackPopClick("shop_discount_applied", "close");
                this.action.invoke();
                break;
            case 2:
                this.viewModel.cacheCurrentState();
                EventTracker.INSTANCE.trackPopClick("shop_discount_not_applied", "close");
                this.action.invoke();
                break;
            case 3:
                this.viewModel.cacheCurrentState();
                EventTracker.INSTANCE.trackPopClick("shop_discount_not_claimed", "close");
                this.action.invoke();
                break;
            // Any kind above 3 is reported as the shop_no_discount popup.
            default:
                this.viewModel.cacheCurrentState();
                EventTracker.INSTANCE.trackPopClick("shop_no_discount", "close");
                this.action.invoke();
                break;
        }
        return ap.q.a;
    }
}
