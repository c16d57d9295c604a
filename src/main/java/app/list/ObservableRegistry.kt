package app.list

import app.account.ApiException
import app.account2.AccountViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Catches what a view model's request coroutine lets escape and keeps it as the view model's error,
 * so a failure shows up like any failed request instead of crashing the app.
 */
class ObservableRegistry(private val viewModel: AccountViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.error = exception as? ApiException ?: ApiException(null, exception)
    }
}
