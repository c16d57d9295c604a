package app.points;

import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.Job;
import androidx.compose.runtime.MutableState;
import runtime.RuntimeHelpers;
import app.account2.AccountViewModel;

/**
 * The four text states start at "--" as a placeholder. The object states start null and the
 * boolean states start false. PointExchangeDetailAction reads and clears loadPending and
 * reloadPending.
 */
public final class PointExchangeDetailViewModel extends AccountViewModel {
    public final MutableLiveData listState = new MutableLiveData(null);
    public Job pendingJob;
    public boolean loadPending;
    public long lastTime;
    public final MutableState pointsText = RuntimeHelpers.mutableStateOf("--");
    public final MutableState balanceText = RuntimeHelpers.mutableStateOf("--");
    public final MutableState orderText = RuntimeHelpers.mutableStateOf("--");
    public final MutableState priceText = RuntimeHelpers.mutableStateOf("--");
    public final MutableState rechargeInfo = RuntimeHelpers.mutableStateOf(null);
    public final MutableState orderInfo = RuntimeHelpers.mutableStateOf(null);
    public final MutableState errorMessage = RuntimeHelpers.mutableStateOf(null);
    public final MutableState loadedItems = RuntimeHelpers.mutableStateOf(null);
    public final MutableState isSubmitting;
    public final MutableState isRedeemed;
    public final MutableState isVisible;
    public final MutableState selectedItem;
    public boolean reloadPending;
    public boolean refreshPending;

    public PointExchangeDetailViewModel() {
        Boolean bool = Boolean.FALSE;
        this.isSubmitting = RuntimeHelpers.mutableStateOf(bool);
        this.isRedeemed = RuntimeHelpers.mutableStateOf(bool);
        this.isVisible = RuntimeHelpers.mutableStateOf(bool);
        this.selectedItem = RuntimeHelpers.mutableStateOf(null);
    }

    /**
     * Loads through signInBlocking with ExchangeDetailLoader. PointExchangeDetailAction modes 0
     * and 3 call this method.
     */
    public final void refresh() {
        signInBlocking(true, new ExchangeDetailLoader(this, null));
    }
}
