package app.points;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.welnorix.geniex.core.api.response.PointExchangeDetail;
import com.welnorix.geniex.core.api.response.PointExchangeItem;
import java.util.List;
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
    public final MutableLiveData<Object> listState = new MutableLiveData<>(null);
    public Job pendingJob;
    public boolean loadPending;
    public long lastTime;
    public final MutableState pointsText = RuntimeHelpers.mutableStateOf("--");
    public final MutableState balanceText = RuntimeHelpers.mutableStateOf("--");
    public final MutableState orderText = RuntimeHelpers.mutableStateOf("--");
    public final MutableState priceText = RuntimeHelpers.mutableStateOf("--");
    public final MutableState rechargeInfo = RuntimeHelpers.mutableStateOf(null);
    public final MutableState<PointExchangeDetail> orderInfo = RuntimeHelpers.mutableStateOf(null);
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

    /** The user's coin balance (null until loaded). */
    public final MutableState<Object> points = RuntimeHelpers.mutableStateOf(null);
    /** Whether the wallet is active, which exchanging into the balance needs. */
    public final MutableState<Object> exchangeEnabled = RuntimeHelpers.<Object>mutableStateOf(Boolean.FALSE);
    /** True when the coin activity could not be loaded (the list shows its empty hint). */
    public final MutableState<Object> showEmpty = RuntimeHelpers.<Object>mutableStateOf(Boolean.FALSE);
    /** The coin activity's description. */
    public final MutableState<Object> description = RuntimeHelpers.mutableStateOf(null);
    /** Whether the coin activity has an end that the count-down shows. */
    public final MutableState<Object> hasCountdown = RuntimeHelpers.<Object>mutableStateOf(Boolean.FALSE);

    // The states under the names the exchange screens and loaders read them by: the four texts are
    // the count-down's days, hours, minutes and seconds; loadedItems the activity's items;
    // orderInfo the coin activity; rechargeInfo the redeem record the result screen shows;
    // isVisible whether a load has finished; lastTime and pendingJob the count-down.
    @SuppressWarnings("unchecked")
    public final MutableState<Object> getDays() {
        return (MutableState<Object>) pointsText;
    }

    @SuppressWarnings("unchecked")
    public final MutableState<Object> getHours() {
        return (MutableState<Object>) balanceText;
    }

    @SuppressWarnings("unchecked")
    public final MutableState<Object> getMinutes() {
        return (MutableState<Object>) orderText;
    }

    @SuppressWarnings("unchecked")
    public final MutableState<Object> getSeconds() {
        return (MutableState<Object>) priceText;
    }

    @SuppressWarnings("unchecked")
    public final MutableState<List<PointExchangeItem>> getItems() {
        return (MutableState<List<PointExchangeItem>>) loadedItems;
    }

    public final MutableState<List<PointExchangeItem>> getRechargeOptions() {
        return getItems();
    }

    @SuppressWarnings("unchecked")
    public final MutableState<Object> getSelectedIndex() {
        return (MutableState<Object>) selectedItem;
    }

    public final MutableState<PointExchangeDetail> getExchangeDetail() {
        return orderInfo;
    }

    @SuppressWarnings("unchecked")
    public final MutableState<Object> getRedeemDetail() {
        return (MutableState<Object>) rechargeInfo;
    }

    @SuppressWarnings("unchecked")
    public final MutableState<Object> getIsLoaded() {
        return (MutableState<Object>) isVisible;
    }

    public final LiveData getLoadState() {
        return getLoginState();
    }

    public final MutableState<Object> getCoins() {
        return points;
    }

    public final MutableState<Object> getSurplusPoints() {
        return points;
    }

    public final long getCountdownTime() {
        return lastTime;
    }

    public final void setCountdownTime(long seconds) {
        lastTime = seconds;
    }

    public final Job getCountdownJob() {
        return pendingJob;
    }

    public final void setCountdownJob(Job job) {
        pendingJob = job;
    }

    /**
     * Loads through signInBlocking with ExchangeDetailLoader. PointExchangeDetailAction modes 0
     * and 3 call this method.
     */
    public final void refresh() {
        signInBlocking(true, new ExchangeDetailLoader(this, null));
    }
}
