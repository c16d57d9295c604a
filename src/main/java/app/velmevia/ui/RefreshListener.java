/*
 * Pull-to-refresh handler: each swipe calls setLoading(true) on the owning AppPlanFragment's view
 * model.
 */
package app.velmevia.ui;

public final class RefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public final AppPlanFragment owner;

    public RefreshListener(AppPlanFragment appPlanFragment) {
        this.owner = appPlanFragment;
    }

    @Override
    public void onRefresh() {
        this.owner.getViewModel().setLoading(true);
    }
}
