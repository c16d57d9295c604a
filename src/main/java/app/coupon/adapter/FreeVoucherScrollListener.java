/*
 * Adds each vertical scroll delta to a running total and publishes that total to the fragment's
 * view model count on every scroll event.
 */
package app.coupon.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

import com.welnorix.velmevia.coupon.FreeVoucherFragment;

public final class FreeVoucherScrollListener extends OnScrollListener {
    public final FreeVoucherFragment fragment;
    /**
     * The sum of every dy seen since this listener was created. It grows as the list scrolls
     * forward and shrinks as it scrolls back.
     */
    public int scrolledDistance;

    public FreeVoucherScrollListener(FreeVoucherFragment freeVoucherFragment) {
        this.fragment = freeVoucherFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.scrolledDistance += dy;
        FreeVoucherViewModel viewModel = this.fragment.getViewModel();
        // The view model is fetched again on each event, not cached here.
        viewModel.count.setValue(Integer.valueOf(this.scrolledDistance));
    }
}
