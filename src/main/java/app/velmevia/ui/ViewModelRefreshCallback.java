/*
 * Plays the same three observer roles as RefreshCallback, for an AppPlanFragment. Kind 0 launches
 * a sign-in SuspendTask for a Long id, kind 1 handles a LoadStatus, and other kinds load a list
 * and set the fragment's empty flag. Kind 1 adds a guard that RefreshCallback lacks.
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

public final class ViewModelRefreshCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final AppPlanFragment fragment;

    public ViewModelRefreshCallback(AppPlanFragment appPlanFragment, int kind) {
        this.kind = kind;
        this.fragment = appPlanFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        AppPlanFragment appPlanFragment = this.fragment;
        switch (i) {
            case 0:
                obj.getClass();
                AccountViewModel viewModel = appPlanFragment.getViewModel();
                viewModel.launchSignIn(new SuspendTask((Long) obj, viewModel, null, 4), true);
                break;
            case 1:
                LoadStatus loadStatus = (LoadStatus) obj;
                // Once pending is true, a finished status is handled only while loadingState is
                // true; e.g. pending true and loadingState false skips both the message and
                // re-arming.
                if (!loadStatus.loading && (!appPlanFragment.pending || ((Boolean) appPlanFragment.getViewModel().loadingState.getValue()).booleanValue())) {
                    // The message needs network and pending already set; its argument is true only
                    // when a binding exists and its spinner is running.
                    if (NetworkState.hasInternet && appPlanFragment.pending) {
                        AccountItemBinding accountItemBinding = appPlanFragment.binding;
                        loadStatus.showMessage(accountItemBinding != null && ((SwipeRefreshLayout) accountItemBinding.refreshLayout).isRefreshing());
                    }
                    appPlanFragment.pending = true;
                }
                AccountItemBinding accountItemBinding2 = appPlanFragment.binding;
                // The spinner runs only while both the status and the view model's loadingState
                // say loading.
                if (accountItemBinding2 != null) {
                    ((SwipeRefreshLayout) accountItemBinding2.refreshLayout).setRefreshing(loadStatus.loading && ((Boolean) appPlanFragment.getViewModel().loadingState.getValue()).booleanValue());
                    break;
                }
                break;
            default:
                List list = (List) obj;
                BaseAdapter2 baseAdapter2 = appPlanFragment.adapter;
                if (baseAdapter2 != null) {
                    baseAdapter2.setItems(list);
                }
                // DetailLambda kind 0 reads this flag to show the ad card for a null or empty
                // list.
                appPlanFragment.loadingState.setValue(Boolean.valueOf(list == null || list.isEmpty()));
                break;
        }
        return ap.q.a;
    }
}
