package app.velmevia.ui;

import app.assets.AssetSyncCoroutine;

import androidx.compose.runtime.MutableState;

import app.account2.AccountViewModel;

public final class AssetViewModel extends AccountViewModel {
    public final MutableState assetId;
    public final MutableState progress;
    public final MutableState selectedItem;
    public final androidx.lifecycle.MutableLiveData assetsState;
    public final androidx.lifecycle.MutableLiveData emptyState;
    public boolean initialized;
    /** Back returns to the main page (the data plans page was opened with the "back" extra). */
    public boolean backMain;
    public final MutableState loadingState;
    public final androidx.lifecycle.MutableLiveData refreshState;
    /** The data plans' data left in bytes (the header's amount): assetId under the name its readers use. */
    public final MutableState amount;
    /** The coin reward shown on the usage details button (null: no badge). */
    public final MutableState trafficUsage;
    /** The data plans page's list: its plans, then the recommendation title and advertisements. */
    public final androidx.lifecycle.MutableLiveData planList;

    public AssetViewModel() {
        // assetId starts at 0L. StatusLambda reads it on every render and hands it to m1.r.g
        // together with its CoroutineTask.
        this.assetId = m1.r.u(0L);
        this.progress = m1.r.u(Float.valueOf(0.0f));
        this.selectedItem = m1.r.u(null);
        this.assetsState = new androidx.lifecycle.MutableLiveData();
        this.emptyState = new androidx.lifecycle.MutableLiveData();
        m1.r.u(Boolean.TRUE);
        this.loadingState = m1.r.u(Boolean.FALSE);
        this.refreshState = new androidx.lifecycle.MutableLiveData();
        this.amount = this.assetId;
        this.trafficUsage = m1.r.u(null);
        this.planList = new androidx.lifecycle.MutableLiveData();
    }

    /**
     * The flag is stored before AssetSyncCoroutine starts, so the refresh callbacks already see
     * the new loadingState while that sync runs.
     */
    public final void setLoading(boolean loading) {
        this.loadingState.setValue(Boolean.valueOf(loading));
        signInBlocking(true, new AssetSyncCoroutine(this, null, 1));
    }
}
