package app.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.velmevia.api.ApiException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the shop's view models: each request runs in viewModelScope, and its loading and
 * error state is published through status.
 */
open class BaseViewModel : ViewModel() {
    var loading = false
    var error: ApiException? = null
    val status = MutableLiveData<Status>()

    /**
     * Runs block; a failure ends up in error instead of escaping. With notifyStatus, status gets
     * a loading value first and the end value after.
     */
    fun launch(block: suspend () -> Any?, notifyStatus: Boolean = true): Job =
        viewModelScope.launch { LoadLambda(0, this@BaseViewModel, notifyStatus, block)() }

    fun launchRequest(block: suspend () -> Any?, notifyStatus: Boolean = true): Job =
        launch(block, notifyStatus)

    /** The same with the flag first (the promotions page's form). */
    fun launchRequest(notifyStatus: Boolean, block: suspend () -> Any?): Job = launch(block, notifyStatus)

    fun safeLaunchWithLoading(block: suspend () -> Any?, showLoading: Boolean): Job = launch(block, showLoading)

    /** Whether a request is under way. */
    val isRequesting: Boolean get() = loading

    /**
     * Ends the load of a coroutine that failed in viewModelScope: the failure becomes [error] (an
     * ApiException as it is, any other as an ApiException wrapping it), then the end status is sent.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        error = throwable as? ApiException ?: ApiException(null, throwable)
        finishLoad()
    }

    fun finishLoad() {
        loading = false
        status.value = Status(false, error)
    }
}
