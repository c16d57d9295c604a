package app.coupon.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n1_2;

import com.welnorix.velmevia.coupon.FreeVoucherFragment;

public final class FreeVoucherScrollListener extends n1_2 {
    public final FreeVoucherFragment fragment;
    public int scrolledDistance;

    public FreeVoucherScrollListener(FreeVoucherFragment freeVoucherFragment) {
        this.fragment = freeVoucherFragment;
    }

    @Override // androidx.recyclerview.widget.n1_2
    public final void b(RecyclerView recyclerView, int i, int i2) {
        // The third argument is added to a running total. count always holds the sum of all deltas
        // this listener has received.
        this.scrolledDistance += i2;
        FreeVoucherViewModel viewModel = this.fragment.getViewModel();
        viewModel.count.g(Integer.valueOf(this.scrolledDistance));
    }
}
