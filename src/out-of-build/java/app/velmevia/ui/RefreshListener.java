package app.velmevia.ui;

public final class RefreshListener implements f7.i_2 {
    public final AppPlanFragment owner;

    public RefreshListener(AppPlanFragment appPlanFragment) {
        this.owner = appPlanFragment;
    }

    @Override
    public void f() {
        // It always passes true, so every call also starts a new AssetSyncCoroutine.
        this.owner.getViewModel().setLoading(true);
    }
}
