package app.velmevia.ui;

import app.assets.AssetSyncCoroutine;

import app.runtime.changes.g1;

import app.account2.AccountViewModel;

public final class AssetViewModel extends AccountViewModel {
    public final g1 assetId;
    public final g1 progress;
    public final g1 selectedItem;
    public final androidx.lifecycle.h0_2 assetsState;
    public final androidx.lifecycle.h0_2 emptyState;
    public boolean initialized;
    public final g1 loadingState;
    public final androidx.lifecycle.h0_2 refreshState;

    public AssetViewModel() {
        // assetId starts at 0L. StatusLambda reads it on every render and hands it to m1.r.g
        // together with its CoroutineTask.
        this.assetId = m1.r.u(0L);
        this.progress = m1.r.u(Float.valueOf(0.0f));
        this.selectedItem = m1.r.u(null);
        this.assetsState = new androidx.lifecycle.h0_2();
        this.emptyState = new androidx.lifecycle.h0_2();
        m1.r.u(Boolean.TRUE);
        this.loadingState = m1.r.u(Boolean.FALSE);
        this.refreshState = new androidx.lifecycle.h0_2();
    }

    /**
     * The flag is stored before AssetSyncCoroutine starts, so the refresh callbacks already see
     * the new loadingState while that sync runs.
     */
    public final void setLoading(boolean z) {
        this.loadingState.setValue(Boolean.valueOf(z));
        signInBlocking(true, new AssetSyncCoroutine(this, null, 1));
    }
}
