/*
 * Serves three observer roles for a DataPlanFragment, picked by kind. Kind 0 takes a Long and
 * launches a sign-in SuspendTask on the view model. Kind 1 turns a LoadStatus into a message and
 * the swipe spinner state. Any other kind loads a list into the adapter and sets the fragment's
 * empty flag.
 */
package app.velmevia.ui;

import app.balance.SuspendTask;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.overlay.NetworkState;

import ads.client.AccountItemBinding;

import bb.BaseAdapter2;

import java.util.List;

import app.account2.AccountViewModel;

import app.account2.LoadStatus;

public final class RefreshCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final DataPlanFragment fragment;

    public RefreshCallback(DataPlanFragment dataPlanFragment, int kind) {
        this.kind = kind;
        this.fragment = dataPlanFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        DataPlanFragment dataPlanFragment = this.fragment;
        switch (i) {
            case 0:
                // getClass throws NullPointerException for a null value before the Long cast.
                obj.getClass();
                AccountViewModel viewModel = dataPlanFragment.getViewModel();
                viewModel.launchSignIn(new SuspendTask((Long) obj, viewModel, null, 4), true);
                break;
            case 1:
                LoadStatus loadStatus = (LoadStatus) obj;
                if (!loadStatus.loading) {
                    // pending is set true after this test, so a finished status seen while pending
                    // is false only arms it and shows no message; showMessage gets true only with
                    // a binding whose spinner is running.
                    if (NetworkState.hasInternet && dataPlanFragment.pending) {
                        AccountItemBinding accountItemBinding = dataPlanFragment.binding;
                        loadStatus.showMessage(accountItemBinding != null && ((SwipeRefreshLayout) accountItemBinding.refreshLayout).isRefreshing());
                    }
                    dataPlanFragment.pending = true;
                }
                AccountItemBinding accountItemBinding2 = dataPlanFragment.binding;
                // The spinner runs only while both the status and the view model's loadingState
                // say loading; with no binding nothing is touched.
                if (accountItemBinding2 != null) {
                    ((SwipeRefreshLayout) accountItemBinding2.refreshLayout).setRefreshing(loadStatus.loading && ((Boolean) dataPlanFragment.getViewModel().loadingState.getValue()).booleanValue());
                    break;
                }
                break;
            default:
                List list = (List) obj;
                BaseAdapter2 baseAdapter2 = dataPlanFragment.adapter;
                if (baseAdapter2 != null) {
                    baseAdapter2.setItems(list);
                }
                // True for a null or empty list; StatusLambda kind 0 reads this flag to show the
                // buy-again sheet.
                dataPlanFragment.loadingState.setValue(Boolean.valueOf(list == null || list.isEmpty()));
                break;
        }
        return ap.q.a;
    }
}
