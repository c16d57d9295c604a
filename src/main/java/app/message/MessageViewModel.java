/*
 * View model built on AccountViewModel. It exposes a LiveData of AppMessage lists and a StateFlow
 * that starts at null, and it starts one LoadMoreMessagesCoroutine as soon as it is created.
 */
package app.message;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import com.welnorix.geniex.core.db.AppMessage;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.account2.AccountViewModel;

public final class MessageViewModel extends AccountViewModel {
    public final MutableLiveData<List<AppMessage>> liveData = new MutableLiveData<>();
    public final MutableStateFlow<Object> stateFlow = StateFlowKt.MutableStateFlow(null);

    public MessageViewModel() {
        // Launched in viewModelScope, so the job is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMoreMessagesCoroutine(this, 1));
    }
}
