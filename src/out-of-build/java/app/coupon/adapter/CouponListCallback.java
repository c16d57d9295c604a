/*
 * Two callbacks for ApplicableSkuListActivity that share a HeaderHolder; the order of the
 * constructor's arguments chooses between them. Kind 0 receives a Coupon. If the coupon is
 * present, it puts a g_2 for it ahead of the RecyclerView's current adapter and launches a
 * SuspendTask carrying that coupon. Kind 1 receives a Status2 once loading ends. It shows or hides
 * the empty view by item count, logs the status and stops the swipe refresh.
 */
package app.coupon.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;
import androidx.recyclerview.widget.w0_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import accumulate.ui.AccumulateUi;

import app.data.SuspendTask;
import app.list.Status2;
import app.overlay.NetworkState;
import app.upgrade.HeaderHolder;

import app.ui.compose.z_2;

import com.welnorix.velmevia.api.response.Coupon;
import com.welnorix.velmevia.coupon.ApplicableSkuListActivity;
import com.welnorix.velmevia.widget.EmptyView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CouponListCallback implements Function1 {
    public final int kind;
    public final ApplicableSkuListActivity activity;
    public final HeaderHolder holder;

    /**
     * Putting the activity first gives kind 1, and putting the holder first gives kind 0.
     */
    public CouponListCallback(ApplicableSkuListActivity applicableSkuListActivity, HeaderHolder headerHolder) {
        this.kind = 1;
        this.activity = applicableSkuListActivity;
        this.holder = headerHolder;
    }

    public CouponListCallback(HeaderHolder headerHolder, ApplicableSkuListActivity applicableSkuListActivity) {
        this.kind = 0;
        this.holder = headerHolder;
        this.activity = applicableSkuListActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) this.holder.recyclerView;
                ApplicableSkuListActivity applicableSkuListActivity = this.activity;
                Coupon coupon = (Coupon) obj;
                int i = ApplicableSkuListActivity.REQUEST_CODE;
                // A null coupon leaves the adapter in place and starts no task.
                if (coupon != null) {
                    // The coupon's g_2 is the first element and the existing adapter the second,
                    // so the old adapter is kept inside the new g_2 rather than replaced.
                    w0_2[] adapterArr = {new g_2(coupon), recyclerView.getAdapter()};
                    // Each non-null coupon wraps whatever adapter is set now, so repeated calls
                    // add another layer around the earlier g_2.
                    recyclerView.setAdapter(new g_2(adapterArr));
                    z_2.z(androidx.lifecycle.w0_2.g(applicableSkuListActivity), null, null, new SuspendTask(applicableSkuListActivity, coupon, null, 7), 3);
                }
                return Unit.INSTANCE;
            default:
                ApplicableSkuListActivity applicableSkuListActivity2 = this.activity;
                HeaderHolder holder = this.holder;
                Status2 status2 = (Status2) obj;
                int i2 = ApplicableSkuListActivity.REQUEST_CODE;
                // Acts only after loading finishes and while state.d() returns null. While
                // loading, or when d() is non-null, the empty view and the refresh indicator are
                // left untouched.
                if (!status2.loading && applicableSkuListActivity2.getViewModel().state.d() == null) {
                    // With zero items, the empty view is refreshed with the current
                    // NetworkState.hasInternet and shown; with any items, it is hidden.
                    if (applicableSkuListActivity2.adapter.getItemCount() == 0) {
                        EmptyView emptyView = (EmptyView) holder.emptyView;
                        boolean hasInternet = NetworkState.hasInternet;
                        emptyView.updateState(NetworkState.hasInternet);
                        AccumulateUi.show((EmptyView) holder.emptyView);
                    } else {
                        AccumulateUi.hide((EmptyView) holder.emptyView);
                    }
                    // Logging and stopping the refresh spinner both run only inside this branch,
                    // after the empty view is settled.
                    Status2.logError(status2);
                    ((SwipeRefreshLayout) holder.swipeRefreshLayout).setRefreshing(false);
                }
                return Unit.INSTANCE;
        }
    }
}
