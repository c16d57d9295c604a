/*
 * Holds the unfreeze page's observable state: LiveData for account info, loading and messages,
 * plus a Compose state for a RechargeConfig. It also launches work in the view model's scope, with
 * an optional loading flag around that work.
 */
package app.balance4;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.account2.AccountViewModel;
import com.welnorix.geniex.core.api.response.BalanceAccountInfo;
import com.welnorix.geniex.core.api.response.RechargeConfig;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class UnfreezeState extends AccountViewModel {
    public final MutableLiveData<BalanceAccountInfo> errorLiveData = new MutableLiveData<>(null);
    /**
     * Structural equality: setting a config equal to the current one does not notify readers.
     */
    public final MutableState<RechargeConfig> amountState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(Boolean.FALSE);
    /** Messages for the unfreeze page's toast: the request's error, or the success text. */
    public final MutableLiveData<String> aData = new MutableLiveData<>();

    /**
     * Runs block in the view model's scope; with showProgress, loadingLiveData is true until the
     * block ends (normally, by failure or by cancellation).
     */
    public final Job launchWithProgress(boolean showProgress, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        if (showProgress) {
            // setValue is synchronous and main-thread only, so loading turns true before the job
            // starts.
            loadingLiveData.setValue(Boolean.TRUE);
        }
        // The default start schedules the block at once; the empty context adds nothing to the
        // scope's own.
        Job job = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        if (showProgress) {
            job.invokeOnCompletion(cause -> {
                // postValue is used because the completion handler runs on whatever thread
                // finishes the job.
                loadingLiveData.postValue(Boolean.FALSE);
                return Unit.INSTANCE;
            });
        }
        return job;
    }
}
