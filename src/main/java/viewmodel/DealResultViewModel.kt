package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.velmevia.api.ApiException
import com.welnorix.velmevia.api.response.AdvertisementConfig
import kotlinx.coroutines.launch

/** Why a deal failed: the message to show, and whether the lists that hold the item are stale. */
class DealError(val message: String?, val needRefresh: Boolean)

/** Progress of a deal: loading until the request ends, then the error if it failed. */
class DealState(val isLoading: Boolean, val error: DealError? = null)

/**
 * The model behind a deal-result page (an exchange or a purchase result): the state of its one
 * request, and the advertisement the page may show under the result.
 */
open class DealResultViewModel : ViewModel() {

    val loadState = MutableLiveData<DealState>()

    val advertisementConfig = MutableLiveData<AdvertisementConfig?>()

    /**
     * Runs [request] and hands its result to [onSuccess]. A server refusal marks the lists as
     * stale (the item changed on the server); a failure without a server code (no network) does
     * not.
     */
    protected fun <T> deal(request: suspend () -> T, onSuccess: (T) -> Unit) {
        loadState.value = DealState(true)
        viewModelScope.launch {
            try {
                val result = request()
                onSuccess(result)
                loadState.value = DealState(false)
            } catch (e: ApiException) {
                loadState.value = DealState(false, DealError(e.message, e.code != -1))
            }
        }
    }
}
